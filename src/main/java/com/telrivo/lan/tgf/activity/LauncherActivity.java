/*
 * Runs the startup sequence: it fetches remote configuration, decides whether ads are allowed,
 * initialises analytics and the ad SDK, may show a full-screen splash ad, and then opens
 * MainActivity. initViews picks one of two requests. requestAppConfig first fills in the slot ids
 * from the server, while requestAdConfig only reads settings. Both requests end in
 * delayThenInitAd, which calls initAdSdk after 500 ms. That step either goes straight to the main
 * screen or loads the splash ad, and a load failure, render failure or ad close all lead to
 * goToMain. Results are written to shared static fields of AdConfig and BaseAdActivity.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telrivo.lan.tgf.MainActivity;
import com.telrivo.lan.tgf.base.AdConfig;
import com.telrivo.lan.tgf.base.AdSdkManager;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.base.ScreenUtil;
import com.telrivo.lan.tgf.entity.AdConfigModel;
import com.telrivo.lan.tgf.base.BaseActivity;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import ucz.erkuhh.ozhaoz.R;

public class LauncherActivity extends BaseActivity {

    @BindView
    FrameLayout mSplashContainer;

    /**
     * Both request paths share this counter in their error handlers. Starting at 1, the first
     * failure bumps it to 2 and retries, and the second bumps it to 3 and retries. A third failure
     * finds it above 2 and moves on, so there are three attempts in all.
     */
    private int retryCount = 1;

    /**
     * Starts MainActivity, clears the splash view from the container and finishes. It is reached
     * from the SDK callbacks, from splash load or render failure, and from the ad closing.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launcher is brought to the front of a task that is already running, it finishes
        // at once instead of repeating the startup flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // On each fresh launch, the shared ad timers are reset and ad display is re-enabled, so
        // values left from earlier in the process start over.
        BaseAdActivity.lastFeedAdTime = 0;
        BaseAdActivity.lastAdTime = 0;
        BaseAdActivity.adShowAllowed = true;

        // Both getters are trimmed here, so they must not return null. A splash slot of "1" or a
        // blank channel slot sends the flow to requestAppConfig instead.
        if ("1".equals(AdConfig.getSplashSlotId().trim())
                || TextUtils.isEmpty(AdConfig.getSlotIdForChannel().trim())) {
            requestAppConfig();
            return;
        }

        Log.i("广告TAG", "开始InitAdConfig");
        requestAdConfig();
    }

    private void requestAdConfig() {
        // Posts the splash slot id as the key. RxLife.toMain delivers the result on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getSplashSlotId());

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (retryCount > 2) {
                            delayThenInitAd();
                        } else {
                            retryCount += 1;
                            requestAdConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        Log.i("广告TAG", "http--" + adConfigModel.toString());

                        // The detailed settings are applied only for code 200 with a non-null obj.
                        // In every other case adsBlocked is assigned straight from closeAd, so it
                        // can also be reset to false.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Inside this branch adsBlocked is only ever set to true, never
                                // cleared, so a block from earlier in the process stays in place.
                                if ("0".equals(obj.get("status"))
                                        && "5.2".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adsBlocked = true;
                                }

                                if (adConfigModel.getCloseAd() == 1) {
                                    AdConfig.adsBlocked = true;
                                }

                                // The vacation value becomes the default adMode. An adMode entry
                                // of "1" to "5" in obj overrides it, and any other or missing
                                // entry keeps the vacation value.
                                AdConfig.adMode = adConfigModel.getVacation();

                                String adModeStr = obj.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdConfig.adMode = 5;
                                }

                                String adDelayStr = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelayStr)) {
                                    try {
                                        // adDelay is given in minutes, so "3" becomes 3 * 60 *
                                        // 1000 = 180000 ms. A non-numeric value is logged and
                                        // leaves the previous interval unchanged.
                                        BaseAdActivity.adIntervalMs = Integer.parseInt(adDelayStr) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                boolean zolEmpty = TextUtils.isEmpty(obj.get("zol"));
                                boolean adModeNot3 = AdConfig.adMode != 3;
                                boolean isNotHuaweiChannel = !AdConfig.isHuaweiChannel();

                                // && binds tighter than ||, so the banner is enabled on any
                                // channel where isHuaweiChannel is false. Where it is true, the
                                // banner needs an empty zol and an adMode other than 3. For
                                // example, with isHuaweiChannel true, zol empty and adMode 3, the
                                // result is false.
                                if (zolEmpty && adModeNot3 || isNotHuaweiChannel) {
                                    AdConfig.bannerEnabled = true;
                                } else {
                                    AdConfig.bannerEnabled = false;
                                }
                            } else {
                                AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                        }

                        // This runs after every delivered response, whatever its code, so startup
                        // continues even when the configuration is rejected.
                        delayThenInitAd();
                    }
                });
    }

    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appKey.trim(), getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // When ads are blocked, analytics and the ad SDK are both skipped and the main screen
        // opens directly.
        if (!AdConfig.adsBlocked) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");

            // The SDK may call back off the main thread, which is why navigation inside these
            // callbacks goes through runOnUiThread.
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String str) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed initialisation blocks ads for the rest of the process and skips the
                    // splash ad.
                    AdConfig.adsBlocked = true;
                    runOnUiThread(LauncherActivity.this::goToMain);
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // bannerEnabled, worked out from the configuration, also decides whether a
                    // splash ad is attempted.
                    if (AdConfig.bannerEnabled) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(LauncherActivity.this::goToMain);
                    }
                }
            });
        } else {
            goToMain();
        }
    }

    private void loadSplashAd() {
        // The only caller is the initialisation success callback, so this check normally passes.
        if (!AdSdkManager.isInitialized()) {
            return;
        }

        // The express size is passed in dp and the image size in pixels, and both cover the full
        // screen.
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        float dpWidth = ScreenUtil.getScreenDpWidth(this);
        float dpHeight = ScreenUtil.pxToDp(this, screenHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSlotIdForChannel().trim())
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(this);

        // The trailing 5_000 is the load timeout in milliseconds passed to the SDK.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A successful load does nothing by itself; the ad is shown only after rendering
            // succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("广告TAG", "开屏广告加载失败--" + error.getCode() + "--" + error.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }

                // The container is made visible before showSplashView draws the ad into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);

                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int showType) {
                        // Closing the ad, whatever its showType, is what moves the user on to the
                        // main screen.
                        goToMain();
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "开屏广告展示成功--");
                    }
                });
            }
        }, 5_000);
    }

    private void requestAppConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        // This path queries with a fixed key rather than the splash slot id, because initViews
        // routes here when that slot id cannot be used.
        request.add("key", "ucz.erkuhh.ozhaoz");

        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (retryCount > 2) {
                            delayThenInitAd();
                        } else {
                            retryCount += 1;
                            requestAppConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Each slot setter takes a named entry from obj, and a missing
                                // entry is passed on as null.
                                AdConfig.setSplashSlotId(obj.get("appName"));
                                AdConfig.setHuaweiSlotId(obj.get("huawei"));
                                AdConfig.setRewardSlotId(obj.get("vivo"));
                                AdConfig.setInterstitialSlotId(obj.get("xiaomi"));
                                AdConfig.setBannerSlotId(obj.get("oppo"));
                                AdConfig.setNativeSlotId(obj.get("three"));

                                // Unlike requestAdConfig, this path has no status or channel
                                // check. Within this branch, only closeAd can block ads.
                                if (adConfigModel.getCloseAd() == 1) {
                                    AdConfig.adsBlocked = true;
                                }

                                AdConfig.adMode = adConfigModel.getVacation();

                                String adModeStr = obj.get("adMode");
                                if ("1".equals(adModeStr)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeStr)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adModeStr)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adModeStr)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adModeStr)) {
                                    AdConfig.adMode = 5;
                                }

                                String adDelayStr = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelayStr)) {
                                    try {
                                        BaseAdActivity.adIntervalMs = Integer.parseInt(adDelayStr) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                boolean zolEmpty = TextUtils.isEmpty(obj.get("zol"));
                                boolean adModeNot3 = AdConfig.adMode != 3;
                                boolean isNotHuaweiChannel = !AdConfig.isHuaweiChannel();

                                if (zolEmpty && adModeNot3 || isNotHuaweiChannel) {
                                    AdConfig.bannerEnabled = true;
                                } else {
                                    AdConfig.bannerEnabled = false;
                                }
                            } else {
                                AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adsBlocked = adConfigModel.getCloseAd() == 1;
                        }

                        delayThenInitAd();
                    }
                });
    }

    private void delayThenInitAd() {
        Log.i("广告TAG", "showMain--" + AdConfig.adsBlocked);

        // After either request, a blank channel slot id blocks ads, because there is no slot to
        // load. The log line above prints the value from before this check.
        if (TextUtils.isEmpty(AdConfig.getSlotIdForChannel())) {
            AdConfig.adsBlocked = true;
        }

        // new Handler() binds to the current thread's looper. The callers run on the main thread
        // through RxLife.toMain, so initAdSdk runs there after 500 ms.
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the transition when the launcher closes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, because
        // requestWindowFeature must come before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call so analytics can track this screen's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
