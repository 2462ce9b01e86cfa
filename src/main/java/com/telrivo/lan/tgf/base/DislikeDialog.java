/*
 * Dialog that lets the user say why an ad is unwanted. Its view is built in code: a title followed
 * by one clickable row per filter word from the DislikeInfo. Tapping a row passes that word to the
 * optional callback and then closes the dialog.
 */
package com.telrivo.lan.tgf.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import ucz.erkuhh.ozhaoz.R;

// 广告不感兴趣弹窗：列出不感兴趣的原因，选择后回调并关闭
public class DislikeDialog extends TTDislikeDialogAbstract {

    private final DislikeInfo dislikeInfo;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    private DislikeCallback callback;

    public interface DislikeCallback {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        // The dialog takes its look from R.style.CustomDialog.
        super(activity, R.style.CustomDialog);
        this.dislikeInfo = dislikeInfo;
    }

    public void setCallback(DislikeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A vertical list with the dialog background holds the title and the reason rows.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.launch_dialog_bg);
        TextView title = new TextView(getContext());
        title.setText(R.string.launch_dislike_title);
        title.setPadding(40, 30, 40, 30);
        list.addView(title);
        // One row per filter word, shown in the order the SDK gives them.
        for (FilterWord word : dislikeInfo.getFilterWords()) {
            TextView item = new TextView(getContext());
            item.setText(word.getName());
            item.setPadding(40, 24, 40, 24);
            // The callback runs before dismiss, and the dialog closes even when no callback is
            // set.
            item.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onFilterWordSelected(word);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
