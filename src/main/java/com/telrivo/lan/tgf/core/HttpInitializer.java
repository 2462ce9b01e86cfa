package com.telrivo.lan.tgf.core;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.e_2;
import k.f.b.b;
import k.f.i.r;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {

        // getExternalCacheDir can return null when external storage is unavailable; the file name
        // then resolves as a relative path.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write each time out after 10 seconds; cookies persist in a file under
        // the cache directory.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        r.p(okHttpClient);
        r.s(true, true);
        e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100_000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
