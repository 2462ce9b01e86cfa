/*
 * Keeps meeting records in a LitePal table. The form fields build a LogModel, the horizontal list
 * shows every saved record newest first, and a long press deletes one after confirmation. Saving
 * and opening a record both pass through the ad flow: the click stores its intent in pendingAction
 * and selectedLog and calls showAdThenRun, and onAdFinished later runs processPendingAction to
 * carry it out. The list is reloaded when the views are set up, on each resume and after each
 * save.
 */
package com.telrivo.lan.tgf.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.adapter.LogAdapter;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.entity.LogModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import org.litepal.LitePal;

import ucz.erkuhh.ozhaoz.R;

public class BijiActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView rv;
    @BindView
    EditText etDes;
    @BindView
    QMUIAlphaImageButton qibSave;
    @BindView
    TextView num;
    @BindView
    QMUIAlphaImageButton qibClear;

    @BindView
    EditText etTitle;

    @BindView
    EditText etTime;

    private LogAdapter adapter;
    private LogModel selectedLog;
    private List<LogModel> logList;
    /**
     * 5 means a save is waiting. -1 means nothing is waiting, or, when selectedLog is set, that
     * record should be opened.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        topBar.setTitle("会议记录");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        qibSave.setOnClickListener(this::onSaveClick);
        qibClear.setOnClickListener(this::onClearClick);

        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = etDes.getText().length();
                // The counter shows the current length over 1000, for example "37/1000". This
                // watcher only displays the count and applies no limit.
                num.setText(length + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new LogAdapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setEmptyView(R.layout.empty_view);

        loadLogs();
    }

    @Override
    protected void onAdFinished() {
        // Posting to the list runs the pending action on the main thread after the current ad
        // callback has returned.
        rv.post(this::processPendingAction);
    }

    // 5: save the entered meeting record; -1: open the selected record
    private void processPendingAction() {
        if (pendingAction == 5) {
            // Taken now, so a refused save leaves nothing pending for the next item click.
            pendingAction = -1;
            String title = etTitle.getText().toString().trim();
            String time = etTime.getText().toString().trim();
            String des = etDes.getText().toString().trim();

            // A blank title or time stops the save with a tip and keeps all typed text. The
            // description may be empty.
            if (TextUtils.isEmpty(title)) {
                showFailTip(topBar, "请输入会议主题");
                return;
            }
            if (TextUtils.isEmpty(time)) {
                showFailTip(topBar, "请输入会议进行时间");
                return;
            }

            LogModel logModel = new LogModel();
            logModel.setTitle(title);
            logModel.setTime(time);
            logModel.setContent(des);
            // save() inserts the row, and loadLogs below re-queries so the new record shows at the
            // front.
            logModel.save();

            etDes.setText("");
            etTitle.setText("");
            etTime.setText("");

            showSuccessTip(topBar, "已保存记录");
            loadLogs();
        } else if (pendingAction == -1 && selectedLog != null) {
            LogActivity.start(context, selectedLog);
        }
        // Cleared so that a later ad does not repeat this action.
        selectedLog = null;
        pendingAction = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLogs();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        pendingAction = 5;
        showAdThenRun();
    }

    private void onClearClick(View view) {
        etDes.setText("");
    }

    /**
     * Only remembers the record; it is opened once the ad finishes.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedLog = this.adapter.getItem(position);
        showAdThenRun();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除", QMUIDialog.ACTION_PROP_NEGATIVE,
                        (dialog, index) -> deleteLog(position, dialog, index))
                .show();
        return true;
    }

    private void deleteLog(int position, QMUIDialog dialog, int index) {
        // The row is deleted by id first, then the same position is removed from the adapter, so
        // the list updates without a reload.
        LitePal.delete(LogModel.class, this.adapter.getItem(position).getId());
        this.adapter.removeAt(position);
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private void loadLogs() {
        // Sorted by id descending, so with SQLite's increasing row ids the latest saves come
        // first.
        logList = LitePal.order("id desc").find(LogModel.class);
        this.adapter.setList(logList);
    }
}
