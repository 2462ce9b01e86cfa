/*
 * Base activity that plans when ads appear and hands the results back to subclasses.
 * showAdsWithDelay and showAdsWithBanner are throttled by the shared lastAdTime and adIntervalMs,
 * then post an interstitial at 500 ms and banners at 1000 ms (and 1500 ms for a second container)
 * on a Handler that onDestroy clears. showAdThenRun records this class name in lastAdActivity and
 * asks AdManager for a full-screen ad; the AdCloseEvent subscriber then calls onAdFinished in the
 * matching instance. The EventBus registration in onCreate is what lets those events arrive, so
 * subclasses must keep the super calls.
 */
package com.telrivo.lan.tgf.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telrivo.lan.tgf.core.ChannelUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Activity基类，封装广告调度和展示间隔控制逻辑
public abstract class BaseAdActivity extends BaseActivity {

    /** 上一次拉起全屏广告的页面类名 */
    public static String lastAdActivity;
    /** 全屏广告展示开关标志 */
    public static boolean adShowAllowed = true;
    /** 两次广告调度之间的最小间隔（毫秒） */
    public static long adIntervalMs = 60 * 60 * 1000;
    public static long lastFeedAdTime;
    /** 上一次调度广告的时间戳 */
    public static long lastAdTime;
    /** 是否有待执行的广告任务 */
    protected boolean adPending = false;

    /** 主线程Handler，用于广告时序控制 */
    private Handler handler = new Handler();

    // ===================== 广告展示逻辑 =====================
    /**
     * 判断是否请求插屏（全屏）广告，并触发请求。
     */
    private void tryShowInterstitialAd() {
        // Mode 0 and the Xiaomi channel skip the interstitial entirely, and Huawei with mode 4
        // skips it as well.
        if (AdConfig.adMode == 0 || ChannelUtil.isXiaomi()) {
            return;
        }
        if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 4) {
            return;
        }
        // Set before the request and cleared only by AdDialogCloseEvent, which AdManager posts
        // when ads are disabled or blocked.
        adPending = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadFullScreenAd();
    }

    /**
     * 判断是否请求Banner广告并触发展示。
     *
     * @param anchor 挂载容器
     */
    private void tryShowBannerAd(ViewGroup anchor) {
        // Huawei with mode 5 turns banners off. Every other case, including mode 0, still loads a
        // banner here.
        if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 5) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadBannerAd(anchor);
    }

    /**
     * 广告展示完毕回调钩子，子类按需覆写。
     */
    protected void onAdFinished() {

    }

    /**
     * EventBus回调：收到广告关闭事件，派发完毕后事件。
     *
     * @param e 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        // The first matching subscriber clears lastAdActivity, so any other instance of the same
        // class sees no match and skips onAdFinished.
        if (getClass().getName().equals(lastAdActivity)) {
            lastAdActivity = null;
            onAdFinished();
        }
    }

    /**
     * EventBus回调：收到广告弹窗关闭事件，重置adPending标记。
     *
     * @param e 弹窗关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adPending) {
            adPending = false;
        }
    }

    /**
     * 间隔触发两个Banner广告，同时延迟触发插屏广告。
     *
     * @param bannerAnchor Banner容器
     * @param feedAnchor   第二个Banner容器，adMode非0时加载
     */
    protected void showAdsWithDelay(ViewGroup bannerAnchor, ViewGroup feedAnchor) {
        if (AdConfig.adsBlocked) {
            return;
        }
        long now = System.currentTimeMillis();
        // For example, with the default one-hour interval, a call 30 minutes after the last
        // accepted one returns with nothing scheduled. lastAdTime is static, so this throttle
        // spans all screens.
        if (now - lastAdTime < adIntervalMs) {
            return;
        }
        // The time is stamped before any ad is shown, so a later refusal or failure still counts
        // against the interval.
        lastAdTime = now;
        handler.postDelayed(this::tryShowInterstitialAd, 500);
        // The second container is used only when adMode is not 0. tryShowBannerAd applies its own
        // Huawei check when it runs.
        if (AdConfig.adMode != 0) {
            handler.postDelayed(() -> tryShowBannerAd(feedAnchor), 1500);
        }
        // bannerAnchor loads at 1000 ms, before feedAnchor at 1500 ms, whatever the order of these
        // posts.
        handler.postDelayed(() -> tryShowBannerAd(bannerAnchor), 1000);
    }

    /**
     * 间隔触发Banner广告并延迟触发插屏广告。
     *
     * @param anchor Banner容器
     */
    protected void showAdsWithBanner(ViewGroup anchor) {
        if (AdConfig.adsBlocked) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastAdTime < adIntervalMs) {
            return;
        }
        lastAdTime = now;
        handler.postDelayed(this::tryShowInterstitialAd, 500);
        handler.postDelayed(() -> tryShowBannerAd(anchor), 1000);
    }

    /**
     * 显示Toast提示。
     *
     * @param msg 消息文本
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 先展示全屏广告再执行onAdFinished。
     */
    protected void showAdThenRun() {
        // With ads blocked, the callback runs synchronously inside this call, so subclasses must
        // be ready for onAdFinished here.
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        // This must be set before the request, because AdManager can post AdCloseEvent straight
        // away on a refusal, and adClose compares against this name.
        lastAdActivity = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showFullScreenAdIfAllowed();
    }

    /**
     * 注册EventBus。
     *
     * @param savedInstanceState 已保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration, adClose never fires and onAdFinished is not reached after an
        // ad.
        EventBus.getDefault().register(this);
    }

    /**
     * 注销EventBus，清理Handler回调。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing all callbacks drops interstitial and banner requests still waiting out their
        // delays, so none of them runs for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
