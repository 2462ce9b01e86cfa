/*
 * Lets the user write meeting notes with a title, time and text, saves them with LitePal, and
 * lists the saved notes in a horizontal list ordered by id, highest first. Saving and opening a
 * note both go through an interstitial ad: the click only records what to do in pendingAction or
 * selectedLog, and onAdFinished later posts processPendingAction to carry it out. Clearing the
 * text and deleting by long press happen at once, with no ad. loadLogs reads the table again on
 * every resume.
 */
package com.telrivo.lan.tgf.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.activity.LogActivity;
import com.telrivo.lan.tgf.adapter.LogAdapter;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.telrivo.lan.tgf.entity.LogModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.litepal.LitePal;

import ucz.erkuhh.ozhaoz.R;

public class LogFragment extends BaseAdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_save)
    QMUIAlphaImageButton qibSave;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.qib_clear)
    QMUIAlphaImageButton qibClear;
    @BindView(R.id.et_time)
    EditText etTime;

    private LogAdapter logAdapter;
    private List<LogModel> logs;

    // 用于广告回调的数据和操作类型
    private LogModel selectedLog;
    /**
     * processPendingAction checks pendingAction first. ACTION_NONE sends it to the branch that
     * opens selectedLog, if one is set.
     */
    private static final int ACTION_NONE = -1;
    private static final int ACTION_SAVE = 5;
    private int pendingAction = ACTION_NONE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void initViews() {
        attachAdContainer(flFeed);

        qibSave.setOnClickListener(v -> onSaveClick(v));
        qibClear.setOnClickListener(v -> onClearClick(v));


        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the field's current text, not s. For example, 12 characters shows
                // "12/1000"; the 1000 is only shown on screen.
                int length = etDes.getText().length();
                num.setText(length + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        logAdapter = new LogAdapter();
        rv.setAdapter(logAdapter);
        logAdapter.setOnItemClickListener((adapter, view, position) -> onLogClick(adapter, view, position));
        logAdapter.setOnItemLongClickListener((adapter, view, position) -> onLogLongClick(adapter, view, position));
        // The empty view is shown while the list holds no logs.
        logAdapter.setEmptyView(R.layout.empty_view);
        loadLogs();
    }

    /**
     * 保存按钮点击：记录操作并展示广告
     */
    private void onSaveClick(View v) {
        // Only records the request here. The save itself runs in processPendingAction after the
        // ad.
        pendingAction = ACTION_SAVE;
        showInterstitialAd();
    }

    /**
     * 清空按钮点击（直接执行，无广告）
     */
    private void onClearClick(View v) {
        etDes.setText("");
    }

    /**
     * 日志项点击：设置待打开数据并展示广告
     */
    private void onLogClick(BaseQuickAdapter adapter, View view, int position) {
        // pendingAction is not set, so processPendingAction reads the request as an open unless a
        // save is already pending.
        selectedLog = logAdapter.getItem(position);
        showInterstitialAd();
    }

    /**
     * 长按删除（直接执行，无广告）
     */
    private boolean onLogLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialog.ACTION_PROP_NEGATIVE, (dialog, index) -> deleteLog(position, dialog, index))
                .show();
        return true;
    }

    private void deleteLog(int position, QMUIDialog dialog, int index) {
        // The row is deleted from the table by id first and then removed from the adapter at the
        // same position, so the list and the table stay in step.
        LogModel log = logAdapter.getItem(position);
        LitePal.delete(LogModel.class, log.getId());
        logAdapter.removeAt(position);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * 加载数据到适配器
     */
    private void loadLogs() {
        // Ordered by id descending, so the highest ids come first.
        logs = LitePal.order("id desc").find(LogModel.class);
        logAdapter.setList(logs);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLogs();
    }

    /**
     * 广告关闭后执行待处理的操作
     */
    @Override
    protected void onAdFinished() {
        // Posted so that the pending work runs on the UI thread after the ad callback returns.
        flFeed.post(() -> processPendingAction());
    }

    /**
     * 根据待处理的操作类型执行对应动作
     */
    private void processPendingAction() {
        if (pendingAction != ACTION_NONE) {
            // 保存：执行实际保存逻辑
            if (pendingAction == ACTION_SAVE) {
                // Taken now, so a refused save leaves nothing pending for the next log click.
                pendingAction = ACTION_NONE;
                // The values are trimmed, so a title or time made only of spaces counts as empty.
                // The description may be empty.
                String title = etTitle.getText().toString().trim();
                String time = etTime.getText().toString().trim();
                String des = etDes.getText().toString().trim();

                if (TextUtils.isEmpty(title)) {
                    showFailTip(flFeed, "请输入会议主题");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    showFailTip(flFeed, "请输入会议进行时间");
                    return;
                }

                LogModel model = new LogModel();
                model.setTitle(title);
                model.setTime(time);
                model.setContent(des);
                model.save();

                // The inputs are cleared only after save() runs, and the list is then reloaded to
                // include the new row.
                etDes.setText("");
                etTitle.setText("");
                etTime.setText("");
                showSuccessTip(flFeed, "已保存记录");
                loadLogs();
            }
        } else {
            // 打开日志：执行跳转
            LogModel model = selectedLog;
            // selectedLog is null when no log was clicked, and then nothing opens.
            if (model != null) {
                LogActivity.start(context, model);
            }
        }

        // Both pieces of state are reset, so the next ad close does nothing until a new click sets
        // them again.
        selectedLog = null;
        pendingAction = ACTION_NONE;
    }
}
