/*
 * Lets the user create a log entry or edit an existing one, with a title, body text and an
 * optional picked image, and stores it through LitePal. start passes an existing LogModel as an
 * intent extra. initViews reads that extra back; when it is present, initViews fills the fields,
 * and saveLog later updates that row by id instead of inserting a new one. imagePath holds the
 * image either from the edited entry or from the media picker, and is written out on save.
 */
package com.telrivo.lan.tgf.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.AppUtils;
import com.telrivo.lan.tgf.entity.LogModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaParameter;
import com.quexin.pickmedialib.PickMediaResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

import ucz.erkuhh.ozhaoz.R;

public class LogActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    EditText et_title;
    @BindView
    EditText et_content;
    @BindView
    TextView time;
    @BindView
    ImageView add;

    @BindView
    FrameLayout bannerView;

    private ActivityResultLauncher<PickMediaParameter> pickMediaLauncher;
    private String imagePath;
    private String title, content;
    /**
     * Non-null only when the screen was opened with a model; it switches both the title and the
     * save path to editing.
     */
    private LogModel editingLog;

    /**
     * The model is read back with getSerializableExtra, so it must travel as a Serializable;
     * passing null opens an empty new-entry screen.
     */
    public static void start(Context context, LogModel item) {
        Intent starter = new Intent(context, LogActivity.class);
        starter.putExtra("model", item);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("记录详情");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(this::onSaveClick);
        editingLog = (LogModel) getIntent().getSerializableExtra("model");
        if (editingLog != null) {
            topBar.setTitle("修改");
            et_title.setText(editingLog.getTitle());
            et_content.setText(editingLog.getContent());
            imagePath = editingLog.getImg();
            Glide.with(activity)
                    .load(imagePath)
                    .into(add);
        }

        // Registered during setup so that onAddImageClick has a launcher; picker results arrive in
        // onMediaPicked.
        pickMediaLauncher = registerForActivityResult(new PickMediaContract(), this::onMediaPicked);

        add.setOnClickListener(this::onAddImageClick);

        // Shows the current moment, not the stored date of an edited entry.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        String nowTime = mSimpleDateFormat.format(System.currentTimeMillis());
        time.setText(nowTime);

        showAdsWithDelay(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveLog();
    }

    private void onMediaPicked(PickMediaResult result) {
        // A cancelled pick leaves imagePath unchanged; on success only the first returned item is
        // used.
        if (result.isPicked()) {
            imagePath = result.getResultData().get(0).getPath();
            Glide.with(activity).load(imagePath).into(add);
        }
    }

    private void onAddImageClick(View v) {
        ActivityResultLauncher<PickMediaParameter> launcher = pickMediaLauncher;
        PickMediaParameter chooseImageParam = new PickMediaParameter();
        chooseImageParam.pickImage();
        launcher.launch(chooseImageParam);
    }

    private void saveLog() {
        title = et_title.getText().toString();
        content = et_content.getText().toString();

        // Checks run in this order: the AppUtils.isHiddenKey test on either field, then a blank
        // title, then blank content. The first failure shows a message and returns without saving
        // or closing.
        if (AppUtils.isHiddenKey(title) || AppUtils.isHiddenKey(content)) {
            showSuccessTip(topBar, "输入有误,敏感词汇");
            return;
        }

        if (title.trim().isEmpty()) {
            showToast("未输入主题");
            return;
        }
        if (content.trim().isEmpty()) {
            showToast("未输入会议内容");
            return;
        }

        Date date = new Date();

        // An update writes only content, title and img, so an edited entry keeps its original
        // date, while a new entry gets the current date. imagePath is still null if no image was
        // ever picked or loaded.
        if (editingLog != null) {
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("title", title);
            values.put("img", imagePath);
            LitePal.update(LogModel.class, values, editingLog.getId());
        } else {
            LogModel log = new LogModel();
            log.setImg(imagePath);
            log.setDate(date);
            log.setTitle(title);
            log.setContent(content);
            log.save();
        }
        // The screen closes only after a save has been issued.
        finish();
    }
}
