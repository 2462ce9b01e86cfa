/*
 * Base fragment that loads one feed ad into a container once the fragment is both visible and
 * bound to it, and offers the same full-screen-then-callback flow as BaseAdActivity. Feed requests
 * from all fragments pass through a static queue drained on the main looper, one task at a time,
 * with 2000 ms between tasks. Each task rechecks adShown, attachment and the config flags when it
 * runs, because state may change while it waits. Full-screen results come back through
 * AdCloseEvent, matched on the lastAdActivity name shared with BaseAdActivity.
 */
package com.telrivo.lan.tgf.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.telrivo.lan.tgf.core.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 广告Fragment基类，管理广告容器加载和队列调度
public abstract class BaseAdFragment extends BaseFragment {

    /**
     * 广告展示队列（线程安全访问）。
     */
    private static List<Runnable> adQueue = new ArrayList<>();
    /** 广告队列互斥标志，保证同一时刻只执行一个广告任务 */
    private static boolean adQueueRunning = false;
    /** 主线程Handler，用于延迟控制广告切换间隔（2秒） */
    private static Handler queueHandler = new Handler(Looper.getMainLooper());
    /** 当前广告Fragment持有的广告容器引用 */
    private ViewGroup adContainer;
    /** 防重复展示广告标志 */
    private boolean adShown = false;
    /**
     * 广告弹窗标志，收到弹窗关闭事件时复位
     */
    private boolean adDialogShowing = false;

    // ===================== 广告展示逻辑 =====================
    /**
     * 按队列顺序触发广告，每次执行间隔2秒避免并发冲突。
     */
    private static void drainAdQueue() {
        // The task runs while the lock is held. A task that calls enqueueAd re-enters the lock on
        // the same thread and returns early, because adQueueRunning is already set.
        synchronized (adQueue) {
            if (adQueueRunning || adQueue.isEmpty()) {
                return;
            }
            adQueueRunning = true;
            Runnable next = adQueue.remove(0);
            next.run();
            // The 2000 ms gap applies even when a task returned early. For example, three queued
            // tasks start at about 0, 2 and 4 seconds.
            queueHandler.postDelayed(() -> {
                synchronized (adQueue) {
                    adQueueRunning = false;
                }
                drainAdQueue();
            }, 2000);
        }
    }

    /**
     * 将广告任务添加到队列并触发执行。
     *
     * @param task 要执行的广告Runnable
     */
    private static void enqueueAd(Runnable task) {
        synchronized (adQueue) {
            adQueue.add(task);
        }
        // Drains at once if the queue is idle; otherwise the task waits for the pending delayed
        // drain.
        drainAdQueue();
    }

    /**
     * 判断是否应展示信息流广告并触发请求，加载原生广告到容器。
     */
    private void tryShowAd() {
        // Duplicate tasks are expected, since attachAdContainer and setUserVisibleHint can both
        // enqueue one. This flag stops the second from loading again.
        if (adShown) {
            return;
        }
        // A task queued while shown may come after the fragment has left its activity.
        if (adContainer == null || !isAdded()) {
            return;
        }
        if (AdConfig.adMode == 0 || ChannelUtil.isXiaomi()) {
            return;
        }
        if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 4) {
            return;
        }
        if (AdConfig.adsBlocked) {
            return;
        }
        // Set before loading, so a failed or empty load still counts and the fragment does not
        // retry.
        adShown = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(requireActivity());
        adManager.loadNativeAd(adContainer);
    }

    /**
     * 绑定广告容器并触发广告展示。
     *
     * @param container 广告挂载容器
     */
    protected void attachAdContainer(ViewGroup container) {
        this.adContainer = container;
        // A fragment already visible when its container is bound queues a load here. One bound
        // while hidden waits for setUserVisibleHint(true).
        if (getUserVisibleHint() && !adShown) {
            enqueueAd(this::tryShowAd);
        }
    }

    /**
     * 展示全屏插屏广告，完毕后调用onAdFinished。
     */
    protected void showInterstitialAd() {
        // Unlike BaseAdActivity.showAdThenRun, the Xiaomi channel also skips the ad here and goes
        // straight to onAdFinished.
        if (AdConfig.adsBlocked || ChannelUtil.isXiaomi()) {
            onAdFinished();
            return;
        }
        // This is the same static field that activities use, so a later request from another
        // screen replaces this name before the ad closes.
        BaseAdActivity.lastAdActivity = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(requireActivity());
        adManager.showFullScreenAdIfAllowed();
    }

    /**
     * 广告展示完毕回调钩子，子类按需覆写。
     */
    protected void onAdFinished() {

    }

    /**
     * EventBus回调：收到广告关闭事件。
     *
     * @param e 广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        if (getClass().getName().equals(BaseAdActivity.lastAdActivity)) {
            BaseAdActivity.lastAdActivity = null;
            onAdFinished();
        }
    }

    /**
     * EventBus回调：收到广告弹窗关闭事件，重置adDialogShowing标志。
     *
     * @param e 弹窗关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    /**
     * 注册EventBus。
     *
     * @param savedInstanceState 已保存的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 注销EventBus。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 页面变为可见且已绑定容器时加载广告。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both a visible hint and a bound container are needed, and whichever arrives last
        // enqueues the load.
        if (isVisibleToUser && !adShown && adContainer != null) {
            enqueueAd(this::tryShowAd);
        }
    }
}
