/*
 * Base screen for QMUI activities. onCreate sets the status bar style and plays the enter
 * transition, then inflates the subclass layout, binds views with ButterKnife and calls initViews;
 * finish plays the matching exit transition. Subclasses supply getLayoutId and initViews, and may
 * override isStatusBarTransparent, beforeSetContentView and onSystemPermissionBack. Tips and the
 * loading dialog live in separate fields, so a tip and a loading dialog can show at once.
 * onDestroy cancels both and drops any EventBus registration.
 */
package com.telrivo.lan.tgf.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import common.ui.util.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

import ucz.erkuhh.ozhaoz.R;

/**
 * Base Activity class for the application.
 */
public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both context and activity are set to this activity in onCreate before beforeSetContentView
     * runs, and are null until then.
     */
    protected Context context;
    protected Activity activity;
    /**
     * All three tip methods share this field, so a newer tip first closes an older one, then
     * takes its place.
     */
    private QMUITipDialog tipDialog;
    /** 加载进度窗 */
    private QMUITipDialog loadingDialog;

    /**
     * 在外部设置layout资源id
     */
    protected abstract int getLayoutId();

    /**
     * Called once at the end of onCreate, after the layout is set and ButterKnife has bound
     * fields, so bound views are usable here.
     */
    protected abstract void initViews();

    /**
     * Read once in onCreate: true, the default, makes the status bar transparent, and false
     * restores the normal bar.
     */
    protected boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Runs after the status bar and enter transition are set but before setContentView, so it is
     * the last point to act before the layout exists.
     */
    protected void beforeSetContentView() {

    }

    /**
     * 初始化TopBar
     */
    protected void initTopBar(QMUITopBarLayout mQMUITopBarLayout, String title) {
        // A null top bar is ignored, so layouts without one can still call this.
        if (mQMUITopBarLayout == null) {
            return;
        }
        mQMUITopBarLayout.setTitle(title).setTextColor(Color.BLACK);
        // The back button added here closes the screen through onBackClick, which calls finish and
        // so plays the exit transition.
        mQMUITopBarLayout.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The stock back image is then replaced with a black icon; the null check skips this if
        // the id is not found.
        ImageButton backButton = (ImageButton) mQMUITopBarLayout.findViewById(R.id.qmui_topbar_item_left_back);
        if (backButton != null) {
            backButton.setImageResource(R.mipmap.icon_black_back);
        }
    }

    /**
     * The one-second close is posted on the given view, so view must be non-null. The delayed call
     * closes whatever tip is current when it runs, so a second tip shown half a second later is
     * closed about half a second after it appears.
     */
    protected void showSuccessTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    protected void showLoading(String loadingText) {
        // hideLoading reaches only the latest dialog, so an open one is closed first.
        hideLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(loadingText);
        this.loadingDialog = builder.create();
        this.loadingDialog.show();
    }

    /**
     * Same as showLoading, but create(false) builds the dialog as not cancelable, so it stays
     * until hideLoading or onDestroy closes it.
     */
    public void showLoadingUncancelable(String loadingText) {
        hideLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(loadingText);
        this.loadingDialog = builder.create(false);
        this.loadingDialog.show();
    }

    /**
     * Same flow as showSuccessTip, with the info icon.
     */
    protected void showWarningTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * Same flow as showSuccessTip, with the fail icon.
     */
    protected void showFailTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    /**
     * The isShowing check turns a late call into a no-op once the tip is already gone; this covers
     * the delayed call from a tip method.
     */
    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    /**
     * Reached from onActivityResult for request code 1025 only; the base version just prints a
     * line, so subclasses override it to react.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    /**
     * Triggers when the back-button of the top bar is clicked.
     * This closes the activity via {@link #finish()}.
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Back hook for the top bar's back button; subclasses that step back in their own content
     * override it.
     */
    protected void handleBack() {
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses back_enter and back_exit instead of the
        // default transition.
        this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * Dismisses without clearing the field, so a second call dismisses the same dialog again; a
     * null field, before any loading call, is skipped.
     */
    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is routed onward; all other codes stop at the superclass.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTransparent()) {
            StatusBarHelper.setTransparent(this);
        }else {
            StatusBarHelper.setNormal(this);
        }
        context = this;
        this.activity = this;
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();
        setContentView(getLayoutId());
        //下面这行代码必须放到布局后面才行
        ButterKnife.bind(this);
        // initViews runs last, after binding, so any bound views it touches are already assigned.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets subclasses that never registered pass through unaffected.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Fields are nulled after cancelling, so a delayed dismissTipDialog that fires later finds
        // null and does nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
