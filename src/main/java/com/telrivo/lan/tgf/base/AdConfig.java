/*
 * Static, process-wide ad settings read by AdManager and the ad base classes: on/off flags, a
 * display mode, and a slot id for each kind of ad. Slot ids start as placeholder text and can be
 * replaced at run time through the setters. The getters return whatever was set last, with no
 * checks. isHuaweiChannel reads the channel string resource through App's context, so it and
 * getSlotIdForChannel need that context to be ready.
 */
package com.telrivo.lan.tgf.base;

import android.text.TextUtils;

import com.telrivo.lan.tgf.App;

import ucz.erkuhh.ozhaoz.R;

// 广告配置管理类，集中管理广告位ID和开关状态
public class AdConfig {

    /** 应用AppKey */
    public static String appKey = "YOUR_APP_KEY";

    /** 全局广告开关标志，false则不展示任何广告 */
    public static boolean adsEnabled = true;
    /** 为true时屏蔽所有广告 */
    public static boolean adsBlocked = false;
    public static boolean bannerEnabled = true;

    /**
     * adMode 广告展示模式：
     * 0=不展示插屏和信息流广告
     * 华为渠道下：4=不展示插屏和信息流广告，5=不展示Banner广告
     */
    public static int adMode = 1;
    private static String splashSlotId = "YOUR_SPLASH_SLOT_ID";
    /**
     * 华为渠道广告位ID
     */
    private static String huaweiSlotId = "YOUR_HUAWEI_SLOT_ID";
    /**
     * 全屏视频广告位ID
     */
    private static String rewardSlotId = "YOUR_REWARD_SLOT_ID";
    /**
     * 插屏广告位ID
     */
    private static String interstitialSlotId = "YOUR_INTERSTITIAL_SLOT_ID";
    /**
     * Banner广告位ID
     */
    private static String bannerSlotId = "YOUR_BANNER_SLOT_ID";
    /**
     * 信息流广告位ID
     */
    private static String nativeSlotId = "YOUR_NATIVE_SLOT_ID";
    /**
     * 额外广告位
     */
    private static String extraSlotId = "";
    /**
     * 非华为渠道的备用广告位
     */
    private static String backupSlotId = "";

    public static String getSplashSlotId() {
        return splashSlotId;
    }

    // 获取Banner广告ID

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    // 获取额外广告位ID
    public static String getExtraSlotId() {
        return extraSlotId;
    }

    // 获取插屏广告ID
    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    // 获取信息流广告ID
    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    /**
     * 根据渠道返回对应的广告位ID。
     * 非华为渠道若有备用ID则返回备用，否则返回华为ID。
     *
     * @return 当前渠道应使用的广告位ID
     */
    public static String getSlotIdForChannel() {
        // On a non-huawei channel, a backupSlotId of X returns X. If backupSlotId is null or
        // empty, the huawei id is returned, so every channel still gets an id.
        if (isHuaweiChannel()) {
            return huaweiSlotId;
        }
        if (!TextUtils.isEmpty(backupSlotId)) {
            return backupSlotId;
        }
        return huaweiSlotId;
    }

    public static String getRewardSlotId() {
        return rewardSlotId;
    }

    public static boolean isHuaweiChannel() {
        // The comparison is exact and case-sensitive, so "Huawei" counts as another channel. The
        // resource is read again on every call.
        String ch = App.getContext().getString(R.string.channel);
        return "huawei".equals(ch);
    }

    // 修改各广告位ID

    public static void setSplashSlotId(String slotId) {
        splashSlotId = slotId;
    }

    public static void setBannerSlotId(String slotId) {
        bannerSlotId = slotId;
    }

    public static void setInterstitialSlotId(String slotId) {
        interstitialSlotId = slotId;
    }

    public static void setNativeSlotId(String slotId) {
        nativeSlotId = slotId;
    }

    public static void setHuaweiSlotId(String slotId) {
        huaweiSlotId = slotId;
    }

    public static void setRewardSlotId(String slotId) {
        rewardSlotId = slotId;
    }
}
