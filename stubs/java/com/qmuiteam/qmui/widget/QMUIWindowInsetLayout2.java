package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for QMUI's QMUIWindowInsetLayout2: a root frame that keeps its content clear of the
 * system bars (fitsSystemWindows).
 */
public class QMUIWindowInsetLayout2 extends FrameLayout {

    public QMUIWindowInsetLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
