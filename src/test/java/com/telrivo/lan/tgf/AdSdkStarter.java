package com.telrivo.lan.tgf;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telrivo.lan.tgf.base.AdSdkManager;

/**
 * Starts the ad SDK as LauncherActivity does before it opens the home screen, for tests that
 * open screens directly.
 */
final class AdSdkStarter {

    private AdSdkStarter() {
    }

    static void start() {
        AdSdkManager.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }
}
