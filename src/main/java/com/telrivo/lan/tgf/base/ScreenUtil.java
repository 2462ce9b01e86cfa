/*
 * Reads screen size from the context's resource display metrics, in pixels or in dp, where dp is
 * pixels divided by the display density.
 */
package com.telrivo.lan.tgf.base;

import android.content.Context;
import android.util.DisplayMetrics;

// 屏幕尺寸工具类：像素与dp
public class ScreenUtil {

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕宽度（dp） */
    public static float getScreenDpWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Float division: 1080 px at density 3.0 gives 360.0 dp, and 1080 px at 2.75 gives about
        // 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    /** 把给定的像素高度换算成dp */
    public static float pxToDp(Context context, int heightPx) {
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
