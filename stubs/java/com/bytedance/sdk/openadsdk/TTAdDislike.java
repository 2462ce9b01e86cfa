package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's dislike list (a plain stand-in): its callback type.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
