package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stands in for the ad SDK's manager (a plain stand-in): makes ad loaders, which answer "no ad"
 * whether or not the SDK has started.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
