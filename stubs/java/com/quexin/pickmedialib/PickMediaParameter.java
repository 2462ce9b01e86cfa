package com.quexin.pickmedialib;

/**
 * Stand-in for the maker's media picker request: which kind of media to pick.
 */
public class PickMediaParameter {

    private String mimeType = "*/*";

    /** Pick one image. */
    public PickMediaParameter pickImage() {
        mimeType = "image/*";
        return this;
    }

    String getMimeType() {
        return mimeType;
    }
}
