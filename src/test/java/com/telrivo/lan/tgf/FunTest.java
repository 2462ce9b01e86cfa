/*
 * Robolectric tests that drive real activities through clicks, key events and text input, then
 * read results from views, toasts, dialogs, recorded Intents and WebView shadows. Tests that wait
 * on background work use waitUntil, which alternates real sleeps with runs of the main looper.
 * pressEnter sends only a key-down Enter. The word query test needs network access for its first
 * lookup, and it forces a failure by routing connections to a closed local port. The idiom test
 * reads the same idiom table as the screen through LocalDataDao to pick valid and invalid answers.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.activity.AboutActivity;
import com.telrivo.lan.tgf.activity.AdviceActivity;
import com.telrivo.lan.tgf.activity.ArticleDetailActivity;
import com.telrivo.lan.tgf.activity.FeedbackActivity;
import com.telrivo.lan.tgf.activity.IcpActivity;
import com.telrivo.lan.tgf.activity.LearningListActivity;
import com.telrivo.lan.tgf.activity.WordQueryActivity;
import com.telrivo.lan.tgf.activity.quwei.CardFlippingActivity;
import com.telrivo.lan.tgf.activity.quwei.IdiomChainActivity;
import com.telrivo.lan.tgf.core.LocalDataDao;
import com.telrivo.lan.tgf.entity.ArticleModel;
import com.telrivo.lan.tgf.entity.CardFlipping;
import com.telrivo.lan.tgf.entity.DataModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ucz.erkuhh.ozhaoz.R;

/** Fun tab, word query, the two games, feedback/advice, about/ICP and the article page. */
@RunWith(RobolectricTestRunner.class)
public class FunTest {

    @Test
    public void funTabCardsOpenTheirScreensAfterTheInterstitial() {
        // The ad SDK is started as LauncherActivity does before opening MainActivity.
        AdSdkStarter.start();
        // setup brings MainActivity to the resumed state, so its fragments' views exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 is the fun tab in MainActivity's tab order, the fifth of the six.
        main.showTab(4);
        RecyclerView list = main.findViewById(R.id.funList);
        // Drains the Intents recorded during startup, so each getNextStartedActivity below returns
        // the one its click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        Class<?>[] screens = {LearningListActivity.class, WordQueryActivity.class,
                CardFlippingActivity.class, IdiomChainActivity.class};
        // Each click stores position+1 and shows the interstitial; idling the looper runs the
        // posted start once the ad finishes.
        for (int i = 0; i < screens.length; i++) {
            // The child index is taken as the adapter position, which holds while all four cards
            // are laid out from the top.
            list.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0) {
                // The default of 1 makes this check fail if the extra is missing, since the fun
                // tab passes 2.
                assertEquals(2, started.getIntExtra("learning_type", 1));
            }
        }
    }

    @Test
    public void wordQueryShowsDefinitionsClearsOnEmptyAndReportsAFailedLookup() {
        WordQueryActivity query = Robolectric.buildActivity(WordQueryActivity.class).setup().get();
        EditText input = query.findViewById(R.id.etWordQuery);
        TextView word = query.findViewById(R.id.tvWordQuery);
        TextView definitions = query.findViewById(R.id.tvWordQuery1);
        input.setText("apple");
        // Two Enter presses start two lookups of the same word back to back.
        pressEnter(input);
        pressEnter(input);
        // Two lookups under way at once leave no loading dialog behind.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The word row becomes visible only after a lookup result arrives, so this also waits for
        // the network reply.
        waitUntil(() -> word.getVisibility() == View.VISIBLE);
        assertEquals("apple", word.getText().toString());
        // Checks for one definition fragment rather than the whole text, so extra senses in the
        // reply don't break the test.
        assertTrue(definitions.getText().toString().contains("n. 苹果树"));

        input.setText("");
        // An empty query clears the result right away, so no wait is needed.
        pressEnter(input);
        assertEquals(View.INVISIBLE, word.getVisibility());
        assertEquals("", definitions.getText().toString());

        // Offline: every connection goes through a proxy that is not there.
        ProxySelector saved = ProxySelector.getDefault();
        // Port 1 on localhost normally has no listener, so each connection is refused and the
        // lookup fails quickly.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // finally restores the saved selector, so later tests in the same JVM get real
        // connections.
        try {
            input.setText("book");
            pressEnter(input);
            waitUntil(() -> "查询失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
            // A failed lookup keeps the word row hidden, as the empty query left it.
            assertEquals(View.INVISIBLE, word.getVisibility());
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    @Test
    public void cardGameTurnsBackAMismatchRemovesPairsAndCountsSteps() {
        CardFlippingActivity game = Robolectric.buildActivity(CardFlippingActivity.class).setup().get();
        RecyclerView grid = game.findViewById(R.id.revi_cardflipping_content);
        TextView steps = game.findViewById(R.id.txvi_cardflipping_steps);
        // Reads the adapter's live list, so each card's flags show the game state after every
        // click.
        List<CardFlipping> cards = ((BaseQuickAdapter<CardFlipping, ?>) grid.getAdapter()).getData();
        int other = 1;
        // Finds the first card whose sign differs from card 0, which guarantees a mismatch.
        while (cards.get(other).getSign() == cards.get(0).getSign()) {
            other++;
        }
        grid.getChildAt(0).performClick();
        grid.getChildAt(other).performClick();
        assertTrue(cards.get(0).isDisplayFront() && cards.get(other).isDisplayFront());
        // One pair of flips counts as one step.
        assertEquals("步数：1", steps.getText().toString());
        // Advances 1 s of looper time, by which the delayed turn-back of the mismatched pair has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cards.get(0).isDisplayFront() || cards.get(other).isDisplayFront());

        // Matches each remaining pair: for every card not yet removed, its first later card with
        // the same sign is clicked next.
        for (int i = 0; i < cards.size(); i++) {
            for (int j = i + 1; j < cards.size(); j++) {
                if (!cards.get(i).isDisappear() && cards.get(i).getSign() == cards.get(j).getSign()) {
                    grid.getChildAt(i).performClick();
                    grid.getChildAt(j).performClick();
                    assertTrue(cards.get(i).isDisappear() && cards.get(j).isDisappear());
                }
            }
        }
        // For example, with 16 cards, 8 matching steps plus the 1 mismatch give a total of 9 in
        // the final text.
        assertEquals("全部消除！共用" + (1 + cards.size() / 2) + "步", steps.getText().toString());
    }

    @Test
    public void idiomChainTakesOnlyATableIdiomStartingWithTheLastCharacter() {
        IdiomChainActivity chain = Robolectric.buildActivity(IdiomChainActivity.class).setup().get();
        TextView shown = chain.findViewById(R.id.tv_idiom);
        EditText input = chain.findViewById(R.id.et_idiom);
        View submit = chain.findViewById(R.id.btn_submit);
        // The screen's opening idiom; the chain has to continue from its last character.
        String idiom = shown.getText().toString();
        char last = idiom.charAt(idiom.length() - 1);
        // A table idiom that can follow it, and the test assumes one exists.
        String follower = followerOf(idiom);
        String wrongStart = null;
        // Keeps the last table idiom that doesn't start with that character, so it is a real idiom
        // with the wrong start.
        for (DataModel m : LocalDataDao.loadDataModels()) {
            if (m.getTitle().charAt(0) != last) {
                wrongStart = m.getTitle();
            }
        }
        // The checks run in order: empty input, then text missing from the table, then a wrong
        // first character.
        submit.performClick();
        assertEquals("请输入成语", ShadowToast.getTextOfLatestToast());
        input.setText("一二三四");
        submit.performClick();
        assertEquals("词库中没有这个成语", ShadowToast.getTextOfLatestToast());
        input.setText(wrongStart);
        submit.performClick();
        assertEquals("要以「" + last + "」字开头", ShadowToast.getTextOfLatestToast());
        // A rejected answer leaves the shown idiom unchanged.
        assertEquals(idiom, shown.getText().toString());

        input.setText(follower);
        submit.performClick();
        // An accepted answer clears the input field.
        assertEquals("", input.getText().toString());

        // Played on, a round ends in the user's win (then a new screen) or the screen's: its
        // answers start with the entered idiom's last character and can always be continued,
        // and after its win it shows a new first idiom.
        for (int step = 0; step < 300; step++) {
            // Each turn reads the latest toast to learn whether a round has ended.
            String toast = ShadowToast.getTextOfLatestToast();
            String answer = shown.getText().toString();
            if ("你接不上了，我赢了！".equals(toast)) {
                assertNotNull(followerOf(answer));
                return;
            } else if ("我接不上了，你赢了！".equals(toast)) {
                ShadowToast.reset();
                chain = Robolectric.buildActivity(IdiomChainActivity.class).setup().get();
                shown = chain.findViewById(R.id.tv_idiom);
                input = chain.findViewById(R.id.et_idiom);
                submit = chain.findViewById(R.id.btn_submit);
                answer = shown.getText().toString();
            } else {
                assertEquals(follower.charAt(follower.length() - 1), answer.charAt(0));
            }
            follower = followerOf(answer);
            // answer is the failure message, so a dead end reports the idiom that couldn't be
            // continued.
            assertNotNull(answer, follower);
            input.setText(follower);
            submit.performClick();
        }
        // Reached only when 300 turns pass without the screen winning.
        fail("the screen never won");
    }

    /** An idiom of the table, other than the given one, that starts with its last character. */
    private static String followerOf(String idiom) {
        // Scans the table in its stored order, so one idiom always gets the same follower.
        // Excluding the idiom itself keeps an idiom that starts and ends with the same character
        // from following itself.
        for (DataModel m : LocalDataDao.loadDataModels()) {
            if (m.getTitle().charAt(0) == idiom.charAt(idiom.length() - 1) && !m.getTitle().equals(idiom)) {
                return m.getTitle();
            }
        }
        return null;
    }

    @Test
    public void feedbackRefusesTwoBlankFieldsAndSubmitsEitherOne() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入评价及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Runs posted work so the next submit starts from a settled screen.
        ShadowLooper.idleMainLooper();
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13800000000");
        // Only the contact field is filled, which shows that either field alone is enough.
        feedback.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // isFinishing confirms that the submit closed the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void adviceTagsSelectOneAtATimeAndBlankFieldsAreRefused() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        int[] tags = {R.id.rb_advice_check, R.id.rb_question_check, R.id.rb_question_check3,
                R.id.rb_question_check4, R.id.rb_question_check5};
        // Each click must leave only that tag selected and clear the other four, so the tags act
        // as one choice.
        for (int tag : tags) {
            advice.findViewById(tag).performClick();
            ShadowLooper.idleMainLooper();
            for (int t : tags) {
                assertEquals(t == tag, advice.findViewById(t).isSelected());
            }
        }
        // A selected tag alone doesn't count as input, so with both text fields blank the submit
        // is refused.
        advice.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((EditText) advice.findViewById(R.id.edit_des)).setText("希望增加更多单词");
        // A description without a contact is enough to submit.
        advice.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void aboutOpensIcpWhoseBackStepsThroughHistoryBeforeClosing() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V5.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The view with id "id" opens the ICP page; its Intent is recorded, not launched.
        about.findViewById(R.id.id).performClick();
        Intent icpIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(IcpActivity.class.getName(), icpIntent.getComponent().getClassName());

        // Built with the recorded Intent, so the extras About put on it reach IcpActivity.
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class, icpIntent).setup().get();
        WebView web = icp.findViewById(R.id.webView);
        assertEquals(about.getString(R.string.icp_url), shadowOf(web).getLastLoadedUrl());
        // Two history entries are pushed by hand so the WebView has one page to go back to.
        shadowOf(web).pushEntryToHistory(about.getString(R.string.icp_url));
        shadowOf(web).pushEntryToHistory("https://beian.miit.gov.cn/next");
        View back = icp.findViewById(R.id.top_bar_right_image);
        // The first press goes back one page instead of closing the screen.
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(icp.isFinishing());
        // With one entry left there is nothing to go back to, so the second press finishes the
        // screen.
        back.performClick();
        assertTrue(icp.isFinishing());
    }

    @Test
    public void articleDetailShowsTheAssetWithFittedImagesAndInertLinks() {
        ArticleModel article = new ArticleModel();
        article.title = "每天记单词的小方法";
        article.filePath = "fun_article.html";
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("articleModel", article);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.webView);
        // Waits, running the looper, until the page HTML has reached loadDataWithBaseURL.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The asset's text is kept, and its images are inlined as PNG data URIs sized to the page
        // width with automatic height.
        assertTrue(html.contains("睡前翻一遍") && html.contains("src=\"data:image/png;base64,")
                && html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
        // No href or style attribute may remain, so links have no target and no inline style is
        // left.
        assertFalse(html.contains("href") || html.contains("style="));
    }

    private static void pressEnter(EditText input) {
        // Only ACTION_DOWN is sent, so the screen has to act on key-down for Enter.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Runs the main looper while work on other threads finishes. */
    private static void waitUntil(BooleanSupplier done) {
        // Up to 200 rounds of 50 ms real sleep, about 10 s in all, each followed by a run of the
        // main looper so callbacks posted from background threads are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, so the test fails instead of going on early.
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        // The final check makes a timeout fail while the condition is still false.
        assertTrue(done.getAsBoolean());
    }
}
