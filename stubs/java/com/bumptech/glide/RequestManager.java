package com.bumptech.glide;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's RequestManager: starts a request for a file path or a drawable resource.
 */
public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<>(path);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(resourceId);
    }
}
