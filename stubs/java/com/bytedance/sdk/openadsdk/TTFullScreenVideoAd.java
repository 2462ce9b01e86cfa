package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stands in for the ad SDK's full-screen video ad (a plain stand-in; the stand-in never loads one).
 */
public interface TTFullScreenVideoAd {

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
