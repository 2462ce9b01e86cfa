package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's load type (a plain stand-in).
 */
public enum TTAdLoadType {
    LOAD
}
