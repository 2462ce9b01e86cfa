/*
 * Configures RxHttp at startup with an OkHttp client that keeps cookies in a file and uses
 * 10-second timeouts. It also sets up a disk cache that is read when a network request fails.
 */
package com.telrivo.lan.tgf.core;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {

        // The cookie file sits in the external cache directory, so cookies persist across
        // launches.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);
        // The cache is capped at 100,000 bytes; requests go to the network first and fall back to
        // cached data on failure.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100_000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A "time" parameter is left out of cache keys, so requests that differ only in it share
        // one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
