/*
 * Assigns LauncherActivity's splash container from the splash_container view in the layout. The
 * splash ad is later drawn into this container.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ucz.erkuhh.ozhaoz.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }
}
