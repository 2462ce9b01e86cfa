/*
 * Starts the TT ad SDK and stores the user's personalized-ads choice in preferences. init reads
 * the stored choice and passes it to the SDK as JSON data. setPersonalizedAdEnabled saves a new
 * choice and pushes it to the SDK only when the SDK is ready; otherwise the next init picks it up.
 */
package com.telrivo.lan.tgf.base;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.core.PreferenceHelper;

import ucz.erkuhh.ozhaoz.R;

// 广告SDK初始化类：启动SDK并保存个性化广告设置
public class AdSdkManager {

    /** 个性化广告设置所在的偏好文件和键 */
    private static final String PREFS_NAME = "ad_settings";
    /**
     * Stored as an int, 1 for on and 0 for off.
     */
    private static final String KEY_PERSONALIZED = "personalized_ad";

    /**
     * 初始化广告SDK，结果通过callback返回。
     *
     * @param callback 初始化结果回调
     */
    public static void init(TTAdSdk.Callback callback) {
        // Needs App to be created first, since it reads App.getContext() for the context and the
        // app name.
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AdConfig.appKey.trim())
                .appName(App.getContext().getString(R.string.app_name))
                .data(personalData(isPersonalizedAdEnabled()))
                .build());
        // start runs after init has registered the config; the callback reports the outcome.
        TTAdSdk.start(callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /** 个性化广告是否开启，默认开启 */
    public static boolean isPersonalizedAdEnabled() {
        // With no saved value the default 1 applies, so personalized ads count as on.
        return new PreferenceHelper(App.getContext(), PREFS_NAME).getInt(KEY_PERSONALIZED, 1) == 1;
    }

    /**
     * 保存个性化广告设置，SDK已启动时同时通知SDK。
     */
    public static void setPersonalizedAdEnabled(boolean enabled) {
        // The choice is saved before the SDK is told, so a later init reads the same value.
        new PreferenceHelper(App.getContext(), PREFS_NAME).putInt(KEY_PERSONALIZED, enabled ? 1 : 0);
        if (TTAdSdk.isSdkReady()) {
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(personalData(enabled)).build());
        }
    }

    /** SDK的个性化推荐参数：1不屏蔽，0屏蔽 */
    private static String personalData(boolean enabled) {
        // For example, enabled false gives [{"name":"personal_ads_type","value":"0"}].
        return "[{\"name\":\"personal_ads_type\",\"value\":\"" + (enabled ? "1" : "0") + "\"}]";
    }
}
