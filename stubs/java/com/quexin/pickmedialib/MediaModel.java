package com.quexin.pickmedialib;

/**
 * Stand-in for the maker's media picker item: one picked file, by path.
 */
public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
