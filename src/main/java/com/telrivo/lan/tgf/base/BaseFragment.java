/*
 * Base QMUI fragment that inflates the subclass layout and binds it with ButterKnife. It calls
 * initViews on every view creation but initData only on the first, and offers one-second success
 * and fail tips. onDestroy drops any EventBus registration and cancels its dialogs.
 */
package com.telrivo.lan.tgf.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base Fragment class for the application.
 */
public abstract class BaseFragment extends QMUIFragment {

    /**
     * activity and context are taken from the host in onCreateView and stay null until the first
     * view is built.
     */
    protected Activity activity;
    private QMUITipDialog tipDialog;
    /** 加载进度窗 */
    private QMUITipDialog loadingDialog;
    /** 是否需要初始化数据 */
    private boolean needsInit = true;
    protected Context context;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated with a null parent, so getLayoutId must return a valid layout resource.
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        //下面这行代码必须放到布局后面才行
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // needsInit is per instance, so initData runs once even when the view is rebuilt, while
        // initViews runs on every rebuild.
        if (needsInit) {
            initData();
            needsInit = false;
        }
    }

    /**
     * 在外部设置layout资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化Views
     */
    protected void initViews() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 alone reaches onSystemPermissionBack.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Fields are nulled so a delayed dismissTipDialog that fires later does nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Builds with getActivity(), so it must be called while the fragment is attached; the
     * one-second close is posted on the given view.
     */
    protected void showSuccessTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tip);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    protected void showFailTip(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * The base version only prints; override it to react to request code 1025.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

}
