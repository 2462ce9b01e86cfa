/*
 * Robolectric tests for the study features: the plan tab's counters and card navigation, goal
 * setting, BookLearnActivity's learn and review modes, the weak-word list, the spoken letter,
 * phonetic and phrase lists, word search, the review calendar and the audio tab. These are
 * followed by direct checks of StudyPlan, VocabProgress and BookRepository. State lives in the
 * "plan_data" and "vocab_progress" preferences, which tests fill either directly or through those
 * classes and read back through fresh instances. open idles the main looper and records each
 * screen for tearDown, click idles after every tap, and ttsReady completes TextToSpeech init for
 * the latest engine.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrivo.lan.tgf.activity.BookLearnActivity;
import com.telrivo.lan.tgf.activity.GoalSettingActivity;
import com.telrivo.lan.tgf.activity.LearningListActivity;
import com.telrivo.lan.tgf.activity.PhraseActivity;
import com.telrivo.lan.tgf.activity.PlanSearchActivity;
import com.telrivo.lan.tgf.activity.ReviewCalendarActivity;
import com.telrivo.lan.tgf.activity.WeakWordReviewActivity;
import com.telrivo.lan.tgf.core.BookRepository;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.telrivo.lan.tgf.core.VocabProgress;
import com.telrivo.lan.tgf.core.WordList;
import com.telrivo.lan.tgf.entity.VocabWord;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import ucz.erkuhh.ozhaoz.R;

/**
 * The study screens from their starts, and the rules under them.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * The application context, from which StudyPlan and VocabProgress reach the same named
     * preferences the screens use.
     */
    private Context app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this the shadow engine reports US English as unavailable.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // LauncherActivity starts the ad SDK before MainActivity opens.
        AdSdkStarter.start();
    }

    /**
     * Screens left open would keep their EventBus subscriptions into the next test, where a stale
     * fragment of the same class would take the ad-close event.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Each controller walks pause, stop and destroy in order, so every closing callback
            // runs.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // intent may be null for screens that need no extras; the looper is idled next so work
        // posted during startup has run before the caller looks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View item(View list, int position) {
        return ((ViewGroup) list).getChildAt(position);
    }

    /** The shadow engine never reports init on its own; the host's engine would. */
    private static TextToSpeech ttsReady() {
        // Takes the most recently created engine, so call it only after the screen under test has
        // created its own.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static int playIcon(View row, int position) {
        ImageView play = item(row, position).findViewById(R.id.qib_play);
        // Icons are compared by the resource they were created from.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private void markForReview(int... indices) {
        VocabProgress progress = new VocabProgress(app);
        for (int i : indices) {
            // Written through one VocabProgress instance; later instances read the marks back from
            // preferences.
            progress.markForReview(BookRepository.getInstance().getWord("cet4", i));
        }
    }

    // 5: plan tab counts and its cards
    @Test
    public void planTabShowsProgressAndCardsOpenTheirScreens() {
        // Set through StudyPlan before MainActivity opens so the tab reads them when built; the
        // review goal is never set, so "/10个" shows its default of 10, and the weak subtitle shows
        // cet4 word 0.
        StudyPlan plan = new StudyPlan(app);
        plan.setGoalMinutes(20);
        plan.addLearnedMinutes(5);
        markForReview(0);
        MainActivity main = open(MainActivity.class, null);
        assertEquals("5", text(main, R.id.tv_learn_current));
        assertEquals("/20分钟", text(main, R.id.tv_learn_goal));
        assertEquals("1", text(main, R.id.tv_review_current));
        assertEquals("/10个", text(main, R.id.tv_review_goal));
        assertEquals("abandon  放弃", text(main, R.id.tv_weak_subtitle));

        int[] cards = {R.id.card_mbdz, R.id.card_dc, R.id.card_yb, R.id.card_dy, R.id.tv_go_review,
                R.id.btn_search, R.id.btn_calendar};
        Class<?>[] screens = {GoalSettingActivity.class, BookLearnActivity.class, LearningListActivity.class,
                PhraseActivity.class, BookLearnActivity.class, PlanSearchActivity.class, ReviewCalendarActivity.class};
        // The card at index i must open screens[i]; card_dc and tv_go_review both lead to
        // BookLearnActivity.
        for (int i = 0; i < cards.length; i++) {
            click(main.findViewById(cards[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            // A card that opens nothing gives null here, so the failure names the card instead of
            // throwing.
            assertEquals("card " + i, screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    // 6, and unknown saved values falling back to 10
    @Test
    public void goalSettingMapsSavedValuesAndSavesTheChoice() {
        StudyPlan plan = new StudyPlan(app);
        plan.setGoalMinutes(25);
        plan.setReviewGoal(30);
        GoalSettingActivity goal = open(GoalSettingActivity.class, null);
        RadioGroup learn = goal.findViewById(R.id.rg_learn_goal);
        RadioGroup review = goal.findViewById(R.id.rg_review_goal);
        assertEquals(R.id.rb_learn_10, learn.getCheckedRadioButtonId());
        assertEquals(R.id.rb_review_10, review.getCheckedRadioButtonId());

        learn.check(R.id.rb_learn_20);
        review.check(R.id.rb_review_15);
        click(goal.findViewById(R.id.btn_save));
        assertEquals(20, plan.getGoalMinutes());
        assertEquals(15, plan.getReviewGoal());
        assertEquals("目标已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(goal.isFinishing());
    }

    // 7
    @Test
    public void learnModeSavesAnswersAndMinutes() throws ReflectiveOperationException {
        Intent intent = new Intent(app, BookLearnActivity.class).putExtra("mode", "learn");
        // Built directly rather than through open, because this test ends the screen itself at the
        // point it needs the saved results; tearDown never sees it.
        ActivityController<BookLearnActivity> controller =
                Robolectric.buildActivity(BookLearnActivity.class, intent).setup();
        BookLearnActivity learn = controller.get();
        assertEquals("1/10", text(learn, R.id.tv_progress));
        assertEquals("abandon", text(learn, R.id.tv_word));
        click(learn.findViewById(R.id.btn_known));
        // Three answers, one of each kind, move progress from 1/10 to 4/10.
        click(learn.findViewById(R.id.btn_unknown));
        click(learn.findViewById(R.id.btn_confused));
        assertEquals("4/10", text(learn, R.id.tv_progress));
        // A 90 s session: the screen reads the wall clock, so its start is moved back.
        Field start = BookLearnActivity.class.getDeclaredField("startTime");
        // startTime is private and reached by name, so renaming it breaks this test.
        start.setAccessible(true);
        start.setLong(learn, start.getLong(learn) - 90_000);
        // The counts are read only after pause, stop and destroy, so whichever of these callbacks
        // saves the session has run.
        controller.pause().stop().destroy();

        VocabProgress progress = new VocabProgress(app);
        StudyPlan plan = new StudyPlan(app);
        // Known adds one learned cet4 word, unknown and confused add two review words, and all
        // three answers count toward wordLearned.
        assertEquals(1, progress.getLearnedCount("cet4"));
        assertEquals(2, progress.getReviewCount());
        assertEquals(3, plan.getWordLearned());
        // 90 s counts as 1 minute: part minutes are not rounded up.
        assertEquals(1, plan.getLearnedMinutes());
    }

    // 8
    @Test
    public void reviewModeWorksThroughMarkedWords() {
        markForReview(3, 4);
        // Words 3 and 4 are marked, and the round shows word 3 first.
        BookLearnActivity review = open(BookLearnActivity.class,
                new Intent(app, BookLearnActivity.class).putExtra("mode", "review"));
        assertEquals("1/2", text(review, R.id.tv_progress));
        assertEquals("about", text(review, R.id.tv_word));
        click(review.findViewById(R.id.btn_known));
        click(review.findViewById(R.id.btn_unknown));
        // The second answer ends the round of two with a toast and closes the screen.
        assertEquals("本轮复习完成", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        // Known removed word 3 from the review list; unknown kept word 4.
        assertEquals("above", new VocabProgress(app).getAllReviewWords().get(0).getWord());
        assertEquals(1, new VocabProgress(app).getReviewCount());
    }

    // 9
    @Test
    public void weakWordsLeaveWhenKnownAndStartReview() {
        markForReview(0, 1);
        WeakWordReviewActivity weak = open(WeakWordReviewActivity.class, null);
        View list = weak.findViewById(R.id.list);
        assertEquals(2, ((ViewGroup) list).getChildCount());
        // Known on a row removes the word from the stored review list and its row from the screen.
        click(item(list, 0).findViewById(R.id.btn_known));
        assertEquals(1, new VocabProgress(app).getReviewCount());
        assertEquals(1, ((ViewGroup) list).getChildCount());

        click(weak.findViewById(R.id.btn_start_review));
        Intent started = shadowOf(weak).getNextStartedActivity();
        assertEquals("review", started.getStringExtra("mode"));

        // The screen is still open after starting the review, so its last row can be cleared,
        // after which the empty state replaces the start button.
        click(item(list, 0).findViewById(R.id.btn_known));
        assertEquals(View.VISIBLE, weak.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, weak.findViewById(R.id.btn_start_review).getVisibility());
    }

    // 10
    @Test
    public void phoneticTapSpeaksAndMarksDone() {
        LearningListActivity list = open(LearningListActivity.class,
                new Intent(app, LearningListActivity.class).putExtra("learning_type", 1));
        // Called after open, once the list screen has created its engine.
        TextToSpeech tts = ttsReady();
        click(item(list.findViewById(R.id.list), 3));
        assertEquals("cat", shadowOf(tts).getLastSpokenText());
        assertEquals(1, new StudyPlan(app).getPhoneticDone());
    }

    // 11: the Fun tab's first card
    @Test
    public void alphabetFromFunTabSpeaksLetters() {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(4).performClick();
        // Child 4 of the tab bar opens the Fun tab; its first card's intent, with whatever extras
        // the card sets, is the one used to open the list below.
        ShadowLooper.idleMainLooper();
        click(item(main.findViewById(R.id.funList), 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        LearningListActivity letters = open(LearningListActivity.class, intent);
        TextToSpeech tts = ttsReady();
        View list = letters.findViewById(R.id.list);
        // One row per letter; row 2 speaks the letter with its word.
        assertEquals(26, ((ViewGroup) list).getChildCount());
        click(item(list, 2));
        assertEquals("C, Cat", shadowOf(tts).getLastSpokenText());
        // Letter taps leave the phonetic count at 0, unlike the list opened with learning_type 1.
        assertEquals(0, new StudyPlan(app).getPhoneticDone());
    }

    // 12: each phrase counts once a day
    @Test
    public void phraseTapSpeaksAndCountsOncePerDay() {
        PhraseActivity phrases = open(PhraseActivity.class, null);
        TextToSpeech tts = ttsReady();
        View list = phrases.findViewById(R.id.list);
        click(item(list, 1));
        // The second tap on the same row leaves the day's count at 1.
        click(item(list, 1));
        assertEquals("Nice to meet you.", shadowOf(tts).getLastSpokenText());
        assertEquals(1, new StudyPlan(app).getPhraseDone());
    }

    // 13
    @Test
    public void searchFiltersWordsOfDataDb() throws InterruptedException {
        PlanSearchActivity search = open(PlanSearchActivity.class, null);
        ViewGroup list = search.findViewById(R.id.list);
        // Rows arrive in the background; this polls up to 100 times with 50 ms sleeps, idling the
        // looper each time.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(40, list.getChildCount());
        EditText input = search.findViewById(R.id.et_search);
        // The list changes after setText with no looper idle, so filtering happens within the text
        // change. Matching ignores case, and a Chinese query also finds an English word.
        input.setText("APPL");
        assertEquals(1, list.getChildCount());
        assertEquals("apple", ((TextView) item(list, 0).findViewById(R.id.tv_word)).getText().toString());
        input.setText("词典");
        assertEquals("dictionary", ((TextView) item(list, 0).findViewById(R.id.tv_word)).getText().toString());
        // An empty query restores the full first listing of 40 rows.
        input.setText("");
        assertEquals(40, list.getChildCount());
    }

    // 14: Monday offset, today's ring, the month's count, month steps
    @Test
    public void calendarMarksDaysAndStepsByMonth() {
        LocalDate today = LocalDate.now();
        LocalDate last = today.minusMonths(1);
        // Study dates are one comma-separated string of ISO dates: today plus days 1 and 2 of last
        // month.
        String days = today + "," + last.withDayOfMonth(1) + "," + last.withDayOfMonth(2);
        app.getSharedPreferences("plan_data", Context.MODE_PRIVATE).edit().putString("study_dates", days).apply();
        ReviewCalendarActivity calendar = open(ReviewCalendarActivity.class, null);
        ViewGroup grid = calendar.findViewById(R.id.rv_calendar);
        // Six weeks of seven cells, whatever the month's length.
        assertEquals(42, grid.getChildCount());
        // Weeks start on Monday, whose getValue is 1. A month starting on Wednesday (3) has offset
        // 2, so cells 0 and 1 are blank and day 1 sits in cell 2.
        int offset = today.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        TextView first = item(grid, offset).findViewById(R.id.tv_day);
        assertEquals("1", first.getText().toString());
        if (offset > 0) {
            assertEquals("", ((TextView) item(grid, offset - 1).findViewById(R.id.tv_day)).getText().toString());
        }
        // Today's cell index is offset + day − 1; on the 15th of that Wednesday month it is 2 + 15
        // − 1 = 16.
        TextView todayCell = item(grid, offset + today.getDayOfMonth() - 1).findViewById(R.id.tv_day);
        assertTrue(todayCell.getBackground() instanceof GradientDrawable);
        assertEquals(app.getColor(R.color.plan_primary), todayCell.getCurrentTextColor());
        // Only today falls in this month, hence 1 day; the previous month holds days 1 and 2.
        assertEquals("本月已学习 1 天", text(calendar, R.id.tv_summary));

        click(calendar.findViewById(R.id.btn_prev_month));
        assertEquals(last.format(DateTimeFormatter.ofPattern("yyyy年M月")), text(calendar, R.id.tv_month));
        assertEquals("本月已学习 2 天", text(calendar, R.id.tv_summary));
        int lastOffset = last.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        TextView studied = item(grid, lastOffset).findViewById(R.id.tv_day);
        // Day 1 of last month is a study day but not today, and its text is white.
        assertEquals(Color.WHITE, studied.getCurrentTextColor());
    }

    // 15: the audio tab speaks the mapped word and highlights the item while speaking
    @Test
    public void audioTabSpeaksMappedWordAndHighlights() {
        MainActivity main = open(MainActivity.class, null);
        // Takes the engine that exists once MainActivity has opened, before the audio tab is
        // shown.
        TextToSpeech tts = ttsReady();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        View row = main.findViewById(R.id.rv1);
        item(row, 0).findViewById(R.id.qib_play).performClick();
        assertEquals("see", shadowOf(tts).getLastSpokenText());
        // The playing icon shows right after the tap and turns back only once the looper has run
        // posted work, so the reset arrives as a message rather than within the click.
        assertEquals(R.mipmap.study_audio_playing, playIcon(row, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(R.mipmap.study_audio_play, playIcon(row, 0));
    }

    @Test
    public void studyPlanResetsDailyAndCapsPercentages() {
        // last_date is not today, so the stored 7 minutes belong to an old day.
        app.getSharedPreferences("plan_data", Context.MODE_PRIVATE).edit()
                .putString("last_date", "2000-01-01").putInt("today_learned_minutes", 7).apply();
        StudyPlan plan = new StudyPlan(app);
        // Reading on a new day resets today's minutes to 0.
        assertEquals(0, plan.getLearnedMinutes());
        plan.addLearnedMinutes(7);
        // With the default goal of 10 minutes, 7 minutes is 70 %; 7 + 18 = 25 minutes would be 250
        // %, capped at 100.
        assertEquals(70, plan.getMinutesProgress());
        plan.addLearnedMinutes(18);
        assertEquals(100, plan.getMinutesProgress());
    }

    @Test
    public void todayWordsSkipLearnedAndReviewsStopAtTheGoal() {
        VocabProgress progress = new VocabProgress(app);
        progress.markLearned(BookRepository.getInstance().getWord("cet4", 0));
        // Word 0 is learned, so today's ten start at word 1.
        assertEquals(10, progress.getTodayWords().size());
        assertEquals(1, progress.getTodayWords().get(0).getIndex());

        new StudyPlan(app).setReviewGoal(5);
        // Seven words are marked against a goal of 5: the limit follows the goal and the due list
        // stops at 5.
        markForReview(1, 2, 3, 4, 5, 6, 7);
        assertEquals(5, progress.getReviewLimit());
        assertEquals(5, progress.getDueReviewWords().size());
    }

    @Test
    public void reviewKeysThatDoNotParseAreSkipped() {
        // Entries are book:index keys separated by "##".
        app.getSharedPreferences("vocab_progress", Context.MODE_PRIVATE).edit()
                .putString("review_words", "cet4:1##a:b:3##cet4:x##nocolon##cet4:99999").apply();
        VocabProgress progress = new VocabProgress(app);
        // The count covers all five stored entries, parsed or not; the lists keep only "cet4:1",
        // since the other four yield no word.
        assertEquals(5, progress.getReviewCount());
        assertEquals(1, progress.getAllReviewWords().size());
        assertEquals("cet4:1", progress.getDueReviewWords().get(0).getKey());
    }

    @Test
    public void booksCycleThroughTheBaseListWithSuffixes() {
        int base = WordList.ENTRIES.length;
        // Indices past the base list start a second pass: the word gains the suffix 2 and the
        // meaning its 1-based position in full-width brackets. With a base of 100, index 105 gives
        // entry 5's word plus "2" and "（106）".
        VocabWord again = BookRepository.getInstance().getWord("cet4", base + 5);
        assertEquals(WordList.ENTRIES[5][0] + "2", again.getWord());
        assertEquals(WordList.ENTRIES[5][2] + "（" + (base + 6) + "）", again.getMeaning());
        // Index 2340 yields null, so cet4 ends before it.
        assertNull(BookRepository.getInstance().getWord("cet4", 2340));
        assertEquals(4500, BookRepository.getInstance().findBook("gre").getWordCount());
    }
}
