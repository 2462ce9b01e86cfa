package com.rxjava.rxlife;

import android.app.Activity;

/**
 * Stands in for RxLife: ties a request to its owner activity, with delivery on the main thread.
 */
public class RxLife {

    final Activity owner;

    private RxLife(Activity owner) {
        this.owner = owner;
    }

    /** Delivers on the main thread, and not at all once the owner is finishing or destroyed. */
    public static RxLife toMain(Activity owner) {
        return new RxLife(owner);
    }
}
