package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Stands in for the ad SDK's dislike info of an ad (a plain stand-in): its filter words.
 */
public interface DislikeInfo {

    List<FilterWord> getFilterWords();
}
