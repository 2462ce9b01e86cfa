package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stands in for the ad SDK's manager (a plain stand-in): makes ad loaders, none before the SDK's
 * init.
 */
public class TTAdManager {

    /** A loader, or null while the SDK is not initialised. */
    public TTAdNative createAdNative(Context context) {
        return TTAdSdk.isSdkReady() ? new TTAdNative() : null;
    }
}
