package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stands in for the ad SDK's entry (a plain stand-in): init keeps the settings, start always
 * succeeds (the callback runs before start returns), and the settings can be replaced later, e.g.
 * when the personalized-ads setting changes. The manager is there from the start.
 */
public class TTAdSdk {

    private static final TTAdManager manager = new TTAdManager();
    private static TTAdConfig config;
    private static boolean ready;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /** Replaces the settings given at init. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
