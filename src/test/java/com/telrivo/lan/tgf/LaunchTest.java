/*
 * Robolectric tests for the path from first start to MainActivity: StartActivity's privacy dialog,
 * LauncherActivity's remote config and what it writes into the static ad settings of AdConfig and
 * BaseAdActivity, ad gating and the ad interval, the privacy pages, and the personalized-ad
 * switches. Those statics outlive a test, so resetFlags runs both before and after each one. When
 * a test needs a particular server reply, it calls answer, which swaps RxHttp's client for one
 * whose interceptor returns that reply or fails. launchToMain and loadedUrl then poll the main
 * looper until the asynchronous result appears.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrivo.lan.tgf.activity.LauncherActivity;
import com.telrivo.lan.tgf.activity.PhraseActivity;
import com.telrivo.lan.tgf.activity.PrivacyActivity;
import com.telrivo.lan.tgf.activity.SetPersonalizedActivity;
import com.telrivo.lan.tgf.activity.StartActivity;
import com.telrivo.lan.tgf.activity.quwei.WeightActivity;
import com.telrivo.lan.tgf.base.AdConfig;
import com.telrivo.lan.tgf.base.AdSdkManager;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.fragment.SetFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.param.RxHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ucz.erkuhh.ozhaoz.R;

/**
 * Launch, privacy, remote config and ads. Network tests need the stand-in server (config.json);
 * the rule tests answer through the app's own HTTP client with a reply of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Counts every request the interceptor from answer sees, failed ones included; JUnit builds a
     * new instance per test, so it starts at zero each time.
     */
    private final AtomicInteger calls = new AtomicInteger();
    /** Screens that register with EventBus, destroyed after each test so that none hears later ad events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The ad flags are statics: each test starts from, and leaves, the app's defaults. */
    @Before
    @After
    public void resetFlags() {
        AdConfig.adsBlocked = false;
        AdConfig.adMode = 1;
        AdConfig.bannerEnabled = true;
        AdConfig.setSplashSlotId("YOUR_SPLASH_SLOT_ID");
        AdConfig.setHuaweiSlotId("YOUR_HUAWEI_SLOT_ID");
        // 60 × 60 × 1000 = 3,600,000 ms; vacationStaysWithoutValidAdModeAndStatusZeroBlocks
        // expects this value to survive an adDelay of "x".
        BaseAdActivity.adIntervalMs = 60 * 60 * 1000;
        // Zero means no ad has been shown yet, so the first screen in
        // adIntervalHoldsBackTheNextScreensAds is not held back and can set lastAdTime above zero.
        BaseAdActivity.lastAdTime = 0;
        BaseAdActivity.adShowAllowed = true;
    }

    /**
     * Destroys only screens created through open; activities built directly, as in launchToMain,
     * loadedUrl or the StartActivity tests, are not tracked here.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
    }

    @Test
    public void firstLaunchAsksAgreesAndIsRemembered() {
        // With no stored agreement, setup leaves the privacy dialog as the latest dialog.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first clickable span in the dialog text opens PrivacyActivity with type 1, which
        // privacyPagesFallBackToTheirAssets shows to be the user agreement page.
        TextView text = dialog.findViewById(R.id.tv_privacy_content);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent agreement = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));

        dialog.findViewById(R.id.btn_privacy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(start.isFinishing());
        assertStarted(LauncherActivity.class, shadowOf(start).getNextStartedActivity());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The latest dialog is still the first one, so the second start showed none: the agreement
        // was stored and the screen went straight to LauncherActivity.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertStarted(LauncherActivity.class, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void declineClosesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_privacy_disagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void launcherTakesTheServersConfigAndOpensMain() throws Exception {
        // Both flags start opposite to the expected result, so the assertions prove the launch
        // wrote them.
        AdConfig.adMode = 0;
        AdConfig.bannerEnabled = false;
        launchToMain();
        // config.json's default entry: adMode "1", adDelay "2" minutes, empty zol.
        assertEquals(1, AdConfig.adMode);
        // adDelay is in minutes: 2 × 60 × 1000 = 120,000 ms.
        assertEquals(2 * 60 * 1000, BaseAdActivity.adIntervalMs);
        assertTrue(AdConfig.bannerEnabled);
        assertFalse(AdConfig.adsBlocked);
        assertTrue(AdSdkManager.isInitialized());
    }

    @Test
    public void unsetSlotIdsAreFetchedByPackageName() throws Exception {
        // Only the splash id is preset; after the launch all three ids hold the values the launch
        // obtained, so the preset "1" did not survive.
        AdConfig.setSplashSlotId("1");
        launchToMain();
        assertEquals("887000001", AdConfig.getSplashSlotId());
        assertEquals("887000002", AdConfig.getSlotIdForChannel());
        assertEquals("946000006", AdConfig.getNativeSlotId());
    }

    @Test
    public void closeAdBlocksAndAdModeDelayAndZolApply() throws Exception {
        // The JSON code is 200: closeAd 1 blocks ads, adMode "4" is taken as is, adDelay "3"
        // becomes 180,000 ms, and vacation 2 does not replace a valid adMode.
        answer("{\"code\":200,\"closeAd\":1,\"vacation\":2,\"obj\":{\"adMode\":\"4\",\"adDelay\":\"3\",\"zol\":\"z\"}}");
        launchToMain();
        assertTrue(AdConfig.adsBlocked);
        assertEquals(4, AdConfig.adMode);
        assertEquals(3 * 60 * 1000, BaseAdActivity.adIntervalMs);
        // The channel is huawei: a non-empty zol turns the banner (and splash) off.
        assertFalse(AdConfig.bannerEnabled);
    }

    @Test
    public void vacationStaysWithoutValidAdModeAndStatusZeroBlocks() throws Exception {
        // adMode "9" is not accepted, so adMode takes vacation's 3; adDelay "x" does not parse, so
        // the interval keeps its one-hour value; with status "0" the banner ends off and ads end
        // blocked.
        answer("{\"code\":200,\"vacation\":3,\"obj\":{\"adMode\":\"9\",\"adDelay\":\"x\",\"status\":\"0\",\"huawei\":\"5.2\"}}");
        launchToMain();
        assertEquals(3, AdConfig.adMode);
        assertEquals(60 * 60 * 1000, BaseAdActivity.adIntervalMs);
        assertFalse(AdConfig.bannerEnabled);
        assertTrue(AdConfig.adsBlocked);
    }

    @Test
    public void otherCodeAssignsTheBlockFlagOutright() throws Exception {
        // The block flag starts true and closeAd 0 clears it, so with a JSON code other than 200
        // the flag is assigned from closeAd rather than only ever raised.
        AdConfig.adsBlocked = true;
        answer("{\"code\":500,\"closeAd\":0}");
        launchToMain();
        assertFalse(AdConfig.adsBlocked);
    }

    @Test
    public void serverDownTriesThreeTimesThenMain() throws Exception {
        // Every request throws; the launch still reaches MainActivity, and by then the interceptor
        // has seen three requests.
        answer(null);
        launchToMain();
        assertEquals(3, calls.get());
    }

    @Test
    public void adGatedActionRunsAfterNoAd() {
        AdSdkStarter.start();
        WeightActivity screen = open(WeightActivity.class);
        ((EditText) screen.findViewById(R.id.height)).setText("170");
        ((EditText) screen.findViewById(R.id.weight)).setText("65");
        // With no ad to show, the gated calculation is posted rather than run inside the click, so
        // the result stays empty until the main looper is idled.
        screen.findViewById(R.id.qib5).performClick();
        TextView result = screen.findViewById(R.id.result);
        assertEquals("", result.getText().toString());
        ShadowLooper.idleMainLooper();
        assertTrue(result.getText().toString().startsWith("计算结果"));
    }

    @Test
    public void adIntervalHoldsBackTheNextScreensAds() {
        open(PhraseActivity.class);
        long scheduled = BaseAdActivity.lastAdTime;
        assertTrue(scheduled > 0);
        open(PhraseActivity.class);
        assertEquals(scheduled, BaseAdActivity.lastAdTime);
        // Moving the last ad time back by adIntervalMs plus 1 ms places it just outside the
        // interval, so the third screen may schedule ads again.
        BaseAdActivity.lastAdTime = System.currentTimeMillis() - BaseAdActivity.adIntervalMs - 1;
        open(PhraseActivity.class);
        assertTrue(BaseAdActivity.lastAdTime >= scheduled);
    }

    @Test
    public void privacyPageLoadsTheRemoteUrl() throws Exception {
        // With the app's own client, the type 0 page loads the privacy policy from the remote
        // host.
        assertEquals("https://policy-host.example/m/privacy_policy.html", loadedUrl(0));
    }

    @Test
    public void privacyPagesFallBackToTheirAssets() throws Exception {
        // A JSON code of 0 and a failing request both lead to the bundled asset for the requested
        // type: 1 is the user agreement, 0 the privacy policy.
        answer("{\"code\":0,\"msg\":\"none\"}");
        assertEquals("file:///android_asset/user_agreement.html", loadedUrl(1));
        answer(null);
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(0));
    }

    @Test
    public void settingsTabOpensPolicyAndFlipsPersonalizedAds() {
        MainActivity main = open(MainActivity.class);
        ((LinearLayout) main.findViewById(R.id.tab_bar)).getChildAt(5).performClick();
        // Child 5 of the tab bar opens the settings fragment; idling lets the fragment transaction
        // run before the fragments are scanned.
        ShadowLooper.idleMainLooper();
        SetFragment set = null;
        // Keeps the last SetFragment found among the attached fragments; set stays null if none is
        // attached.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            set = fragment instanceof SetFragment ? (SetFragment) fragment : set;
        }
        ImageView icon = set.getView().findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.set_personalized_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertFalse(AdSdkManager.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.set_personalized_closed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        set.getView().findViewById(R.id.qib_private).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertStarted(PrivacyActivity.class, policy);
        assertEquals(0, policy.getIntExtra("type", -1));
    }

    @Test
    public void personalizedScreenFlipsTheStoredSetting() {
        ImageView icon = open(SetPersonalizedActivity.class).findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertFalse(AdSdkManager.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A newly created screen shows the closed icon, so the choice is stored rather than held
        // only in the first screen's view.
        ImageView reopened = open(SetPersonalizedActivity.class).findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup runs the startup lifecycle through resume; the controller is kept so closeScreens
        // can destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        opened.add(screen);
        return screen.get();
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        // Intents name their target by class-name string, so names are compared; a null intent
        // fails here with a NullPointerException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Starts LauncherActivity and waits (requests, the 500 ms delay, the splash answer) for MainActivity. */
    private static void launchToMain() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        // Each of up to 300 rounds sleeps 20 ms of real time for the HTTP threads and advances the
        // main looper's clock by 100 ms, so five rounds cover the launcher's 500 ms delay.
        // getNextStartedActivity consumes intents; if no screen starts, next stays null and the
        // check below fails.
        for (int i = 0; i < 300 && (next = shadowOf(launcher).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertStarted(MainActivity.class, next);
        assertTrue(launcher.isFinishing());
    }

    /** Opens PrivacyActivity with the type and waits for the URL its WebView loads. */
    private static String loadedUrl(int type) throws InterruptedException {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", type))
                .setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Polls like launchToMain, for at most 300 rounds of 20 ms, but only runs due looper work;
        // null is returned if no URL was loaded.
        for (int i = 0; i < 300 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Answers every request of the app's HTTP client with the reply (none: the server is down). */
    private void answer(String reply) {
        // The interceptor answers without touching the network, and the new client serves every
        // later request in the test, the launcher's repeated attempts included.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            calls.incrementAndGet();
            if (reply == null) {
                // An IOException from the interceptor reaches the app as a failed request.
                throw new IOException("server down");
            }
            // The HTTP status is always 200, so each reply differs only in its JSON body.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.get("application/json"), reply)).build();
        }).build());
    }
}
