package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * Stands in for the ad SDK's splash ad (a plain stand-in; the stand-in never loads one).
 */
public interface CSJSplashAd {

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
