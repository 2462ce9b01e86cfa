/*
 * Robolectric tests for meeting notes saved as LogModel rows through LitePal. The notes tab of
 * MainActivity and BijiActivity both save from three fields and list records newest first. A tap
 * opens LogActivity with the record, a long press in BijiActivity deletes it after a confirm
 * dialog, and LogActivity creates, updates or refuses records. The save helper fills the fields,
 * taps save and idles the main looper, while dialogText and find search the latest dialog's views.
 * Results are checked on screen and by querying LitePal directly.
 */
package com.telrivo.lan.tgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.lan.tgf.activity.BijiActivity;
import com.telrivo.lan.tgf.activity.LogActivity;
import com.telrivo.lan.tgf.entity.LogModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ucz.erkuhh.ozhaoz.R;

/** Notes: the notes tab, BijiActivity and LogActivity. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void notesTabSavesListsNewestFirstAndOpensARecord() {
        // LauncherActivity starts the ad SDK before MainActivity opens.
        AdSdkStarter.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the fragment at index 3 of the manager is the one showTab(3) displayed.
        main.showTab(3);
        View tab = main.getFragmentManager().getFragments().get(3).getView();
        save(tab, "周会", "9:00", "进度");
        save(tab, "评审", "14:00", "");
        assertTrue(dialogText().contains("已保存记录"));
        RecyclerView rv = tab.findViewById(R.id.rv);
        // The record saved second sits at position 0, since rows are newest first.
        assertEquals(2, rv.getChildCount());
        assertEquals("评审", text(rv.getChildAt(0), R.id.tv_log_title));
        assertEquals("周会", text(rv.getChildAt(1), R.id.tv_log_title));
        // An empty title is refused with a prompt in a dialog instead of a save.
        save(tab, "", "9:00", "x");
        assertTrue(dialogText().contains("请输入会议主题"));

        // After a refused save, a tap opens the record.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // The empty loop above drains intents recorded earlier, so the next read returns the one
        // from this tap. Child 1 is the older record, whose content is checked below.
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), opened.getComponent().getClassName());
        // The whole record travels as a serializable extra named "model".
        assertEquals("进度", ((LogModel) opened.getSerializableExtra("model")).getContent());
    }

    @Test
    public void bijiSavesAndDeletesByLongPressAfterConfirm() {
        BijiActivity biji = Robolectric.buildActivity(BijiActivity.class).setup().get();
        View root = biji.getWindow().getDecorView();
        save(root, "周会", "9:00", "进度");
        RecyclerView rv = biji.findViewById(R.id.rv);
        // The time lands in tv_log_time; the next save has an empty time and is refused, so this
        // stays the only row.
        assertEquals("9:00", text(rv.getChildAt(0), R.id.tv_log_time));
        save(root, "周会", "", "x");
        assertTrue(dialogText().contains("请输入会议进行时间"));
        rv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LogActivity.class.getName(), shadowOf(biji).getNextStartedActivity().getComponent().getClassName());

        // performLongClick returns true only when a listener consumed the press.
        assertTrue(rv.getChildAt(0).performLongClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("确定要删除吗？"));
        // The confirm button is found by its label; find returns null if no view carries it.
        find(confirm.getWindow().getDecorView(), "删除").performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
        assertTrue(LitePal.order("id desc").find(LogModel.class).isEmpty());
        // An empty list shows a single TextView placeholder as its first child.
        assertEquals("暂无记录", ((TextView) rv.getChildAt(0)).getText().toString());
    }

    @Test
    public void logActivityCreatesARecordWithAPickedImage() throws Exception {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        ((EditText) log.findViewById(R.id.title)).setText("周会");
        ((EditText) log.findViewById(R.id.content)).setText("进度");
        // A real 4 × 4 PNG is written so the screen receives an actual image file when the pick
        // result arrives.
        File picture = new File(log.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log.findViewById(R.id.add).performClick();
        Intent pick = shadowOf(log).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers RESULT_OK with a file Uri to the screen as the answer to the pick
        // intent.
        shadowOf(log).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(((ImageView) log.findViewById(R.id.add)).getDrawable());

        log.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(log.isFinishing());
        LogModel saved = LitePal.order("id desc").find(LogModel.class).get(0);
        assertEquals("周会", saved.getTitle());
        assertEquals("进度", saved.getContent());
        // The stored image is the plain file path taken from the file Uri, not the Uri string.
        assertEquals(picture.getPath(), saved.getImg());
        assertNotNull(saved.getDate());
    }

    @Test
    public void logActivityRefusesAHiddenKeyAnEmptyTitleAndEmptyContent() {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        EditText title = log.findViewById(R.id.title);
        EditText content = log.findViewById(R.id.content);
        View save = log.findViewById(R.id.top_bar_right_image);
        title.setText("周会");
        content.setText("讨论网络诈骗案例");
        // Title and content are both present here, yet this content is refused with a dialog
        // rather than a toast.
        save.performClick();
        assertTrue(dialogText().contains("输入有误,敏感词汇"));
        content.setText("进度");
        // A title of a single space counts as missing.
        title.setText(" ");
        save.performClick();
        assertEquals("未输入主题", ShadowToast.getTextOfLatestToast());
        title.setText("周会");
        content.setText("");
        save.performClick();
        assertEquals("未输入会议内容", ShadowToast.getTextOfLatestToast());
        // None of the three refusals finishes the screen or writes a row.
        assertFalse(log.isFinishing());
        assertTrue(LitePal.order("id desc").find(LogModel.class).isEmpty());
    }

    @Test
    public void logActivityUpdatesAnOpenedRecord() {
        LogModel model = new LogModel();
        model.setTitle("周会");
        model.setTime("9:00");
        model.setContent("进度");
        // save assigns a database id, which travels inside the serialized extra and ties the
        // screen to this same row.
        model.save();
        Intent intent = new Intent().putExtra("model", model);
        LogActivity log = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        EditText title = log.findViewById(R.id.title);
        assertEquals("周会", title.getText().toString());
        title.setText("月会");
        log.findViewById(R.id.top_bar_right_image).performClick();

        List<LogModel> all = LitePal.order("id desc").find(LogModel.class);
        // One row, not two: the opened record is updated in place, and time and content, which
        // were not edited, are kept.
        assertEquals(1, all.size());
        assertEquals("月会", all.get(0).getTitle());
        assertEquals("9:00", all.get(0).getTime());
        assertEquals("进度", all.get(0).getContent());
    }

    /** Fills the three fields of the notes tab or BijiActivity and presses save (the ad gate answers "no ad"). */
    private static void save(View root, String title, String time, String des) {
        ((EditText) root.findViewById(R.id.et_title)).setText(title);
        ((EditText) root.findViewById(R.id.et_time)).setText(time);
        ((EditText) root.findViewById(R.id.et_des)).setText(des);
        // The save runs from a main-looper message after the tap, so the looper is idled before
        // the caller reads the list or a dialog.
        root.findViewById(R.id.qib_save).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** All texts of the latest dialog. */
    private static String dialogText() {
        // Texts are joined with line breaks in depth-first order, button labels included since
        // buttons are TextViews; callers only test with contains.
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof check in the loop condition makes non-group views loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included; the first match
        // in depth-first order wins, and null means no view carries the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
