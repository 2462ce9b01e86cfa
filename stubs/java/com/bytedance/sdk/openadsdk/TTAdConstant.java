package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's constants (a plain stand-in).
 */
public interface TTAdConstant {

    int VERTICAL = 1;
}
