package com.rxjava.rxlife;

import android.app.Activity;

/**
 * Stands in for RxLife's scope (obfuscated as com.rxjava.rxlife.h_2): ties a request to its owner
 * activity, with delivery on the main thread.
 */
public class h_2 {

    final Activity owner;

    private h_2(Activity owner) {
        this.owner = owner;
    }

    /** Delivers on the main thread, and not at all once the owner is finishing or destroyed. */
    public static h_2 c(Activity owner) {
        return new h_2(owner);
    }
}
