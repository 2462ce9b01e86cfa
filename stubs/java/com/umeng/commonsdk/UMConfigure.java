package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stands in for the analytics SDK's setup (a plain stand-in that records nothing).
 */
public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
