/*
 * Drives the app's translation screens end to end under Robolectric and checks the answers the
 * server returns. It covers the main screen's translate tab, FanyiActivity, the photograph and
 * picture-translation screens, text extraction and the weight calculator. Screens are opened
 * through start, which records their controllers so closeScreens can end them after the test.
 * Results that arrive from background work are awaited with waitFor, while click drains the main
 * looper once so handlers posted by a click have run. The usage counter under "times" in
 * preferences file "sp" is written and read directly, and dialogs, toasts, the clipboard and
 * started intents are inspected through Robolectric shadows.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivo.lan.tgf.activity.DistinguishActivity;
import com.telrivo.lan.tgf.activity.FanyiActivity;
import com.telrivo.lan.tgf.activity.TranslatePhotographActivity;
import com.telrivo.lan.tgf.activity.TranslatePictureActivity;
import com.telrivo.lan.tgf.activity.TranslateVoiceActivity;
import com.telrivo.lan.tgf.activity.quwei.WeightActivity;
import com.telrivo.lan.tgf.core.AppUtils;
import com.telrivo.lan.tgf.fragment.TranslateFragment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ucz.erkuhh.ozhaoz.R;

/**
 * Translation and picture text against the stand-in server (stubs/with-server.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    /**
     * Controllers of every screen opened in the current test, in start order; JUnit 4 makes a new
     * test instance per test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen; each is closed after the test, so no old one still hears the ad events. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity
        // already has its views inflated and its click listeners in place.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        // Each controller is taken through pause, stop and destroy in the order its screen was
        // started, ending every lifecycle before the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Polls the condition up to 600 times, sleeping 50 ms and then draining the main looper each
     * round so results posted back from other threads get handled; the wait is capped at about 600
     * × 50 ms = 30 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more, so a condition that is still false after the last round fails the test
        // here rather than in a later assertion.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Every text shown by the latest dialog (the tip dialogs hold a word only). */
    private static String dialogText(View view) {
        // A TextView, EditText included, ends the descent and contributes its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Other views are walked depth-first, joining the children's texts with no separator; a
        // view that is neither a TextView nor a ViewGroup adds nothing, which is why callers match
        // with contains.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(dialogText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String latestTip() {
        // Reads whichever dialog Robolectric recorded as shown last, so it only sees the tip if it
        // is called after the action that opens it.
        return dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Picks entry i of the open language dialog. */
    private static Dialog pickLanguage(int i) {
        // Assumes the language list is the latest dialog; the row is clicked with a null view,
        // using i as both position and id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.lv_language)).performItemClick(null, i, i);
        // Drains the looper so the dialog's reaction, closing or a refusal toast, has happened
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the text of the first item of the current primary clip; with nothing copied the
        // clip is null and this throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void setTimes(int times) {
        // commit writes synchronously, so the count is stored before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putInt("times", times).commit();
    }

    private static int times() {
        // An unset counter reads as 1, so on fresh preferences a single counted use shows up as 2.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getInt("times", 1);
    }

    /** The test picture with the word HELLO, copied to a file. */
    private static String helloPng() throws Exception {
        // The screens take a file path, so the bundled test picture is written into the app's
        // cache directory first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hello.png");
        try (InputStream in = TranslationTest.class.getResourceAsStream("/tr_hello.png")) {
            // REPLACE_EXISTING lets the copy succeed when hello.png already exists.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    @Test
    public void translateTabPicksTranslatesSwapsCopiesAndOpensWeight() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // After switching to tab 1, the fragment is found by scanning every attached fragment and
        // keeping the last TranslateFragment seen; if none is attached, tab stays null and getView
        // throws.
        main.showTab(1);
        TranslateFragment tab = null;
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            tab = f instanceof TranslateFragment ? (TranslateFragment) f : tab;
        }
        View root = tab.getView();
        ((EditText) root.findViewById(R.id.et_translate)).setText("你好");
        click(root, R.id.btn_translate);
        // With the source still automatic, the expected answer is the target code in brackets
        // followed by the input, here "[en] 你好".
        waitFor(() -> text(root, R.id.tv_translate).equals("[en] 你好"));
        click(root, R.id.iv_swap_language);
        // Swapping is refused while the source is automatic and only a tip dialog appears; it is
        // matched with contains because latestTip joins all of the dialog's texts.
        assertTrue(latestTip().contains("自动模式下不能进行转换"));

        click(root, R.id.tv_language1);
        Dialog dialog = pickLanguage(2);                       // 英语 = the target: refused, stays open
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Entry 1 differs from the target, so it is accepted, the dialog closes and the swap below
        // is allowed.
        pickLanguage(1);                                       // 中文
        assertFalse(dialog.isShowing());
        assertEquals("中文", text(root, R.id.tv_language1));
        // The swap exchanges the two labels and translates again, so the result now carries the
        // new target code zh.
        click(root, R.id.iv_swap_language);
        assertEquals("英语", text(root, R.id.tv_language1));
        waitFor(() -> text(root, R.id.tv_translate).equals("[zh] 你好"));

        click(root, R.id.btn_copy);
        assertEquals("[zh] 你好", clipboard());
        click(root, R.id.btn_weight);
        // getNextStartedActivity pops the latest intent the activity started, here the one sent by
        // the weight button.
        assertEquals(WeightActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fanyiTranslatesSharesClearsAndOpensPhotoAndVoice() throws Exception {
        FanyiActivity activity = start(FanyiActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_translate)).setText("早上好\n晚安");
        click(activity.getWindow().getDecorView(), R.id.btn_translate);
        // The expected result has one bracketed vie prefix per input line, joined by the same
        // newline, so two input lines give two result lines.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_translate).equals("[vie] 早上好\n[vie] 晚安"));

        click(activity.getWindow().getDecorView(), R.id.btn_share);
        // The share button starts a chooser; the send intent holding the result as EXTRA_TEXT sits
        // inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("[vie] 早上好\n[vie] 晚安", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(activity.getWindow().getDecorView(), R.id.btn_clear);
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_translate));
        // Translating with an empty input is expected to clear the result.
        click(activity.getWindow().getDecorView(), R.id.btn_translate);          // empty input clears the result
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_translate));
        click(activity.getWindow().getDecorView(), R.id.btn_photo_translate);
        // Each getNextStartedActivity call takes one recorded intent, so the photo and voice
        // checks each see only the intent of the click just before them.
        assertEquals(TranslatePhotographActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.getWindow().getDecorView(), R.id.btn_voice_translate);
        assertEquals(TranslateVoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void translationStopsAtTheUsageLimit() {
        // With the count at 20 before the screen starts, pressing translate is expected to give
        // the busy toast instead of a result.
        setTimes(20);
        FanyiActivity activity = start(FanyiActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_translate)).setText("你好");
        click(activity.getWindow().getDecorView(), R.id.btn_translate);
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photographReturnsPathOrOpensPictureTranslation() {
        // Granted before start, so the permission is already held when setup creates and resumes
        // the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // With extra Type set to 0, taking a photo finishes the screen with RESULT_OK and the
        // saved file's path under picturePath.
        Intent returnMode = new Intent(RuntimeEnvironment.getApplication(), TranslatePhotographActivity.class).putExtra("Type", 0);
        Activity camera = start(TranslatePhotographActivity.class, returnMode);
        click(camera.getWindow().getDecorView(), R.id.qib_photograph);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("picturePath")).exists());

        // Started without extras, the same screen hands the photo on to TranslatePictureActivity.
        Activity translate = start(TranslatePhotographActivity.class, null);
        View root = translate.getWindow().getDecorView();
        click(root, R.id.qib_flash);
        assertTrue(root.findViewById(R.id.qib_flash).isSelected());
        click(root, R.id.qtv_language2);
        pickLanguage(4);                                       // 日语
        click(root, R.id.qib_photograph);
        Intent next = shadowOf(translate).getNextStartedActivity();
        assertEquals(TranslatePictureActivity.class.getName(), next.getComponent().getClassName());
        // The source stays auto because only the target label was changed, and entry 4 gives the
        // target code jp.
        assertEquals("auto", next.getStringExtra("languageFrom"));
        assertEquals("jp", next.getStringExtra("languageTo"));
    }

    @Test
    public void pictureTranslationShowsPastedImageAndExportsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslatePictureActivity.class)
                .putExtra("picturePath", helloPng()).putExtra("languageFrom", "en").putExtra("languageTo", "zh");
        Activity activity = start(TranslatePictureActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        // The export button turning visible marks the point where the translated picture has been
        // shown.
        waitFor(() -> root.findViewById(R.id.qib_export).getVisibility() == View.VISIBLE);
        assertNotNull(((android.widget.ImageView) root.findViewById(R.id.photo_view)).getDrawable());
        // The one picture translation raises the counter from its default 1 to 2.
        assertEquals(2, times());
        click(root, R.id.qib_export);
        waitFor(() -> "图片导出成功~".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file is expected in the image directory: the exported picture.
        assertEquals(1, new File(App.getInstance().getImageDir()).list().length);
    }

    @Test
    public void pictureTranslationRefusesMissingExtraAndShowsServiceError() throws Exception {
        // With no extras at all the screen shows a parameter-error toast and finishes during
        // setup.
        Activity missing = start(TranslatePictureActivity.class, null);
        assertEquals("翻译参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        File notPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.jpg");
        // A readable file with a picture name but text content, so recognition gets an input it
        // cannot handle.
        Files.write(notPicture.toPath(), "not a picture".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslatePictureActivity.class)
                .putExtra("picturePath", notPicture.getPath()).putExtra("languageFrom", "en").putExtra("languageTo", "zh");
        Activity activity = start(TranslatePictureActivity.class, intent);
        waitFor(activity::isFinishing);
        // The screen finishes after showing the service's error message as a toast.
        assertEquals("Content recognize error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void distinguishExtractsTextThenCopiesAndShares() throws Exception {
        // This screen reads its path from extra PicturePath with a capital P, unlike picturePath
        // used by the translation screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishActivity.class).putExtra("PicturePath", helloPng());
        Activity activity = start(DistinguishActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        // Waits until the text recognized from the HELLO picture fills the editable field.
        waitFor(() -> text(root, R.id.et_distinguish).equals("HELLO"));
        click(root, R.id.btn_copy_text);
        assertEquals("HELLO", clipboard());
        click(root, R.id.btn_share_text);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("HELLO", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void distinguishSaysFileErrorAndAllowsFiveUses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishActivity.class).putExtra("PicturePath", "/no/such.png");
        start(DistinguishActivity.class, intent);
        // A path to no file ends in a tip dialog containing 文件错误 instead of a toast.
        waitFor(() -> latestTip().contains("文件错误"));
        // The loading dialog has closed: the tip is all that shows.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // The use was counted even though the file was missing, raising the default 1 to 2.
        assertEquals(2, times());
        // At a stored count of 6 the next start is refused with the busy toast and the counter
        // stays at 6; from the default 1 that allows five counted uses.
        setTimes(6);
        start(DistinguishActivity.class, intent);
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(6, times());
    }

    @Test
    public void weightGivesBmiIdealWeightAndCategoryAndRefusesEmptyInput() {
        WeightActivity activity = start(WeightActivity.class, null);
        View root = activity.getWindow().getDecorView();
        // Pressing calculate with both fields empty gives only the toast.
        click(root, R.id.qib5);
        assertEquals("身高或体重不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.height)).setText("175");
        ((EditText) root.findViewById(R.id.weight)).setText("70");
        click(root, R.id.qib5);
        // For 175 cm and 70 kg the index is 70 / 1.75² = 70 / 3.0625 ≈ 22.857, shown as 22.86,
        // which falls inside the 18.5–23.9 band and so is rated normal.
        assertEquals("计算结果:\n  指数：22.86\n  平均指数：18.5~23.9\n  理想体重: 70\n  范围：正常", text(root, R.id.result));
    }

    @Test
    public void bmiCategoryBoundsAreInclusive() {
        // Each pair is a weight and its expected category, with values on both sides of each band
        // edge: 18.5 and 23.9 share a band, and 40 is still in the lower band while 40.01 is not.
        String[][] cases = {{"18.4", "体重过低"}, {"18.5", "正常"}, {"23.9", "正常"}, {"24", "肥胖前期"},
                {"27.9", "肥胖前期"}, {"30", "一级肥胖"}, {"40", "二级肥胖"}, {"40.01", "三级肥胖"}};
        for (String[] c : cases) {
            // The input value is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], AppUtils.bmiCategory(c[0], "100"));   // 100 cm: BMI = weight
        }
    }
}
