/*
 * Lazy singleton that loads and shows the ad SDK's full-screen video, interstitial, banner and
 * feed ads through one TTAdNative created from AdSdkManager. Callers set the host activity with
 * setActivity before each request, because show and size calls read that shared field. Full-screen
 * video outcomes go back over EventBus as AdCloseEvent, and interstitial refusals as
 * AdDialogCloseEvent; the base activity and fragment classes listen for both. After a full-screen
 * video closes, another one is preloaded into cachedFullScreenAd, so the next
 * showFullScreenAdIfAllowed can show it without waiting for a load.
 */
package com.telrivo.lan.tgf.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telrivo.lan.tgf.App;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 广告管理类：统一管理插屏、Banner、信息流、全屏视频等广告
public class AdManager {

    private static final String TAG = "广告TAG";

    /** 展示广告所用的宿主Activity */
    private Activity activity;
    /** 广告请求对象，从TTAdManager创建 */
    private TTAdNative adNative;
    /** 已预加载的全屏视频广告 */
    private TTFullScreenVideoAd cachedFullScreenAd;

    /** 单例实例 */
    private static AdManager instance;

    /**
     * 私有构造器：初始化adNative。
     */
    private AdManager() {
        // This depends on AdSdkManager being set up first. If adNative ends up null here,
        // getInstance tries to create it again on each later call.
        adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
    }

    /**
     * 广播广告关闭事件。
     */
    private void postAdCloseEvent() {
        // Posted on the default bus. The base classes receive it on the main thread, and a
        // subscriber runs onAdFinished only when its class name matches lastAdActivity.
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * 广播广告弹窗关闭事件。
     */
    private void postAdDialogCloseEvent() {
        // The base classes clear their pending flags on this event. onAdFinished is not run.
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * 设置广告不喜欢回调，选择不感兴趣原因后清空容器。
     *
     * @param ad              信息流广告对象
     * @param showOnlyDialog  true使用自定义不喜欢弹窗，false使用SDK的不喜欢回调
     * @param container       广告容器，不喜欢时清空
     */
    private void setDislikeHandler(TTNativeExpressAd ad, boolean showOnlyDialog, ViewGroup container) {
        // When true, a custom DislikeDialog is set only if the SDK supplies at least one filter
        // word; with none, no dislike handler is set at all. Every call in this class passes
        // false.
        if (showOnlyDialog) {
            // 方式一：显示弹窗
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null
                    && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                dislikeDialog.setCallback(new DislikeDialog.DislikeCallback() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWordBean) {
                        // Removing the ad views hides the ad at once, while the container itself
                        // stays available for later loads.
                        container.removeAllViews();
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
        } else {
            // 方式二：直接显示不喜欢列表
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int pos, String value, boolean enforce) {
                    container.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 获取或创建AdManager实例，同时确保adNative已初始化。
     *
     * @return AdManager单例
     */
    public static AdManager getInstance() {
        // Creation is lazy. A null adNative is rebuilt here, so a manager whose creation got no
        // adNative is retried on every call.
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * 展示已缓存的全屏视频广告，无缓存时立即加载并展示，关闭后发送关闭事件。
     */
    private void showCachedFullScreenAd() {
        // With no cached ad, this falls back to a load-and-show. That path posts AdCloseEvent
        // itself on a load error or on close.
        if (cachedFullScreenAd == null) {
            loadFullScreenVideo(true);
        } else {
            cachedFullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d(TAG, "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG, "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "Callback --> FullVideoAd close");
                    // The cache is cleared before the event goes out, so a show request made in
                    // response starts a fresh load instead of reusing the spent ad.
                    cachedFullScreenAd = null;
                    postAdCloseEvent();
                    // 预加载下一个全屏视频广告
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "Callback --> FullVideoAd skipped");
                }
            });
            // The ad is shown on whichever activity was last passed to setActivity.
            cachedFullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * 加载并展示插屏全屏广告，不满足条件时发送弹窗关闭事件。
     */
    public void loadFullScreenAd() {
        // A refusal posts AdDialogCloseEvent, not AdCloseEvent. Waiting screens clear their
        // pending flag, but onAdFinished is not triggered.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdDialogCloseEvent();
            return;
        }
        // Uses the interstitial slot id with a 500 by 500 express size and vertical orientation.
        // trim drops stray spaces around a configured id.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialSlotId().trim())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // The interstitial is fetched through the full-screen video loader, so it arrives as a
        // TTFullScreenVideoAd.
        adNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors are only logged, and no event is posted.
                Log.d(TAG, "插屏广告展示失败--，" + code + " : " + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                Log.d(TAG, "插屏广告展示成功--");
                // The ad is shown as soon as it loads, with no interaction listener attached, so
                // its close posts no AdCloseEvent.
                fullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * 加载信息流原生广告并展示在容器中。
     *
     * @param container 广告挂载容器
     */
    public void loadNativeAd(ViewGroup container) {
        // A null container also stops the request here, before any views are cleared.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked || container == null) {
            return;
        }
        // Clearing first removes an earlier ad, so the container never shows a stale ad while the
        // new one loads.
        container.removeAllViews();
        // 宽度取屏幕宽度，高度传0
        float viewWidth = ScreenUtil.getScreenWidth(activity);
        float viewHeight = 0;
        // Requests a single ad; only ads.get(0) is used below.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeSlotId().trim())
                .setAdCount(1)
                .setExpressViewAcceptedSize(viewWidth, viewHeight)
                .build();
        // The callbacks capture this call's container, so results land where this request asked,
        // even if another load starts later.
        adNative.loadNativeExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "信息流广告展示失败--" + code + ", message = " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, which leaves the container empty from the
                // earlier clear.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.d(TAG, "信息流广告展示成功--");
                        container.removeAllViews();
                        // The view is attached only after render succeeds. The container is
                        // cleared again in case another result filled it meanwhile.
                        container.addView(view);
                    }
                });
                // The dislike handling is set before render, so a reason picked on this ad clears
                // this same container.
                setDislikeHandler(ad, false, container);
                // The outcome of render comes back through the interaction listener set above.
                ad.render();
            }
        });
    }

    /**
     * 加载全屏视频广告。
     *
     * @param showImmediately true=立即展示，false=仅加载缓存
     */
    public void loadFullScreenVideo(boolean showImmediately) {
        // Uses the reward slot id and, unlike loadFullScreenAd, checks none of the config flags,
        // so it requests whenever it is called.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardSlotId().trim())
                .build();
        adNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "全屏视频广告，" + code + " : " + message);
                // Only a load meant for showing answers waiting screens on error. A failed
                // background preload just leaves the cache empty, so the next show falls back to a
                // live load.
                if (showImmediately) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                if (!showImmediately) {
                    // A preload only fills the cache. showCachedFullScreenAd attaches its listener
                    // later, when the ad is actually shown.
                    cachedFullScreenAd = fullScreenVideoAd;
                } else {
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG, "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "Callback --> FullVideoAd close");
                            // No cache is involved on this path, so the close only posts the event
                            // and starts a fresh preload for the next show.
                            postAdCloseEvent();
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG, "Callback --> FullVideoAd skipped");
                        }
                    });
                    fullScreenVideoAd.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * 设置关联的Activity上下文，供广告SDK使用。
     *
     * @param act 宿主Activity
     * @return AdManager自身，支持链式调用
     */
    public AdManager setActivity(Activity act) {
        // This is stored on the shared singleton, so the last caller wins. Callbacks still in
        // flight show on whatever activity is set when they run.
        activity = act;
        return this;
    }

    /**
     * 加载Banner广告，渲染成功后挂载到容器。
     *
     * @param container 广告挂载容器
     */
    public void loadBannerAd(ViewGroup container) {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            return;
        }
        // 宽度取屏幕宽度，高度为宽度的15%
        float viewWidth = ScreenUtil.getScreenWidth(activity);
        // For example, a screen 1080 wide gives a slot 162 high.
        float viewHeight = (float) (viewWidth * 0.15);
        // Asks for three ads, although only ads.get(0) is shown below.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId().trim())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(viewWidth, viewHeight)
                .build();
        adNative.loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged, and the container keeps whatever it already held.
                Log.i(TAG, "Banner广告展示失败--" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Unlike the feed loader, this also guards against a null first element.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // The shown banner rotates every 3000 ms.
                ad.setSlideIntervalTime(3000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.d(TAG, "Banner广告展示成功--");
                        // A null container is not rejected before the load, so it is checked here
                        // before attaching.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                setDislikeHandler(ad, false, container);
                ad.render();
            }
        });
    }

    /**
     * 检查展示标志，展示全屏视频广告；不满足条件时直接发送关闭事件。
     */
    public void showFullScreenAdIfAllowed() {
        // The global flags are checked first, then the one-shot adShowAllowed flag. Every refusal
        // still posts AdCloseEvent, so the waiting screen runs its onAdFinished.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsBlocked) {
            postAdCloseEvent();
            return;
        }
        if (BaseAdActivity.adShowAllowed) {
            // The flag is cleared before showing, so this method shows at most one ad per process
            // unless other code sets adShowAllowed back to true.
            BaseAdActivity.adShowAllowed = false;
            showCachedFullScreenAd();
        } else {
            postAdCloseEvent();
        }
    }
}
