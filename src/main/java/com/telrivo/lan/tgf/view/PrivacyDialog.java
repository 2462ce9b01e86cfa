/*
 * Shows a consent dialog that can't be cancelled. showPrivacy reads an int flag from a named
 * preference file and returns false when the flag is 1. Otherwise it builds the dialog, turns two
 * phrases of the body text into links that open PrivacyActivity, and wires the agree and disagree
 * buttons. Only agree writes the flag, so after a refusal the next call shows the dialog again.
 */
package com.telrivo.lan.tgf.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.telrivo.lan.tgf.activity.PrivacyActivity;
import com.telrivo.lan.tgf.core.PreferenceHelper;

import ucz.erkuhh.ozhaoz.R;

/**
 * 首次启动的隐私协议弹窗。同意后记住选择，之后的启动不再弹出。
 */
public class PrivacyDialog {

    /** 保存同意状态的偏好文件名和键 */
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    /**
     * 底部按钮回调。
     */
    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    /**
     * 用户尚未同意时显示弹窗。
     *
     * @return 已同意过返回false（调用方直接继续），弹窗已显示返回true
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        PreferenceHelper prefs = new PreferenceHelper(activity, PREFS_NAME);
        // A missing key reads as 0, so a fresh install shows the dialog; only the value 1 counts
        // as agreed.
        if (prefs.getInt(KEY_AGREED, 0) == 1) {
            return false;
        }
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back presses and taps outside can't close it, so the user has to press one of the two
        // buttons.
        dialog.setCancelable(false);

        // 正文中的《用户协议》打开类型1，《隐私政策》打开类型0
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.launch_privacy_text));
        addLink(text, activity.getString(R.string.launch_user_agreement), activity, 1);
        addLink(text, activity.getString(R.string.launch_privacy_policy), activity, 0);
        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would show but get no taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.btn_privacy_agree).setOnClickListener(v -> {
            // The flag is written before dismiss and the callback, so a callback that calls
            // showPrivacy again finds consent already stored.
            prefs.putInt(KEY_AGREED, 1);
            dialog.dismiss();
            listener.onYesClick();
        });
        dialog.findViewById(R.id.btn_privacy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNoClick();
        });
        dialog.show();
        return true;
    }

    private static void addLink(SpannableStringBuilder text, String link, Activity activity, int type) {
        // The phrase must occur in the body text, and only its first occurrence gets the link.
        int start = text.toString().indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
