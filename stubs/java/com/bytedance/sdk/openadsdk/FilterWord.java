package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's dislike reason (a plain stand-in): a named word.
 */
public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
