package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide: with(context) gives the request manager that loads images into views (the
 * context is not needed here).
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
