package com.quexin.pickmedialib;

import java.util.List;

/**
 * Stand-in for the maker's media picker answer: whether something was picked, and what.
 */
public class PickMediaResult {

    private final List<MediaModel> resultData;

    PickMediaResult(List<MediaModel> resultData) {
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
