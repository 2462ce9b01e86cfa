/*
 * Drives TranslateVoiceActivity by holding and releasing its record button and checks how
 * recognized speech appears on screen. Before each test open grants the audio and storage
 * permissions and sets up a fresh activity. hear writes the next recognized text into the file
 * named by system property voice.heard.file, press sends ACTION_DOWN, which opens the recording
 * dialog, and release sends ACTION_UP and drains the main looper so the result is handled. Records
 * come from the static VoiceRecords.getRecords, so a test reads the list's size before speaking
 * and checks only the entries added after it.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.lan.tgf.activity.TranslateVoiceActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import lib.voice.record.data.VoiceRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import translate.recognize.lib.model.TranslateVoiceModel;

import ucz.erkuhh.ozhaoz.R;

/** Voice translation: TranslateVoiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslateTest {

    private TranslateVoiceActivity voice;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        voice = Robolectric.buildActivity(TranslateVoiceActivity.class).setup().get();
    }

    @Test
    public void chineseAndEnglishSpeechJoinTheListOnTheirSides() throws Exception {
        List<TranslateVoiceModel> records = VoiceRecords.getRecords();
        int before = records.size();
        hear("你好");
        press();
        // While the button is held, the dialog title names the spoken language, Chinese by
        // default.
        assertEquals("说中文", dialogTitle());
        release();
        RecyclerView list = voice.findViewById(R.id.recycler_translate_voice);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Default-side speech is stored with the left item layout and English speech with the
        // right one.
        assertEquals(R.layout.item_translate_voice_left, records.get(before).getLayoutRes());
        // The child at the new record's position is read, which expects every record to be laid
        // out as a list child.
        View item = list.getChildAt(before);
        assertEquals("你好", text(item, R.id.tv_voice_content));
        assertEquals("[en] 你好", text(item, R.id.tv_voice_translation));

        ((RadioButton) voice.findViewById(R.id.rb_translate_voice2)).setChecked(true);
        hear("good morning");
        press();
        assertEquals("说英文", dialogTitle());
        release();
        assertEquals(before + 2, list.getChildCount());
        assertEquals(R.layout.item_translate_voice_right, records.get(before + 1).getLayoutRes());
        assertEquals("[zh] good morning", text(list.getChildAt(before + 1), R.id.tv_voice_translation));
    }

    @Test
    public void nothingHeardBringsThePromptBack() throws Exception {
        hear("");
        press();
        release();
        TextView prompt = voice.findViewById(R.id.tv_show);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("未识别到内容，请长按下方按钮", prompt.getText().toString());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_show).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.recycler_translate_voice).getVisibility());
        // After an empty result the recording dialog is closed and only the prompt shows.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSixthPressShowsTheBusyToast() throws Exception {
        hear("");
        // Five empty rounds pass without the busy toast; the toast appears on the sixth press
        // before any release, so the limit is checked when the button goes down.
        for (int i = 0; i < 5; i++) {
            press();
            release();
            assertNotEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        }
        press();
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** What the voice SDK stand-in hears next. */
    private static void hear(String text) throws Exception {
        // Overwrites the file each call, in UTF-8 so Chinese text is kept; without the system
        // property the File constructor gets null and throws.
        Files.write(new File(System.getProperty("voice.heard.file")).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private void press() {
        touch(MotionEvent.ACTION_DOWN);
    }

    /** Releases the button and lets the result arrive. */
    private void release() {
        touch(MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
    }

    private void touch(int action) {
        // The event has zero times, position 0,0 and no meta state; it is dispatched straight to
        // the record button, so the position does not route it elsewhere, and it is recycled
        // afterwards.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        voice.findViewById(R.id.qib_record).dispatchTouchEvent(event);
        event.recycle();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the recording dialog is showing, so it only works between press and
        // release.
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), R.id.tv_title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
