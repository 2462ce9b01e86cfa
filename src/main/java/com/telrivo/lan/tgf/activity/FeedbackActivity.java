/*
 * Shows a feedback form with a description field and a contact field. Submitting only checks that
 * at least one of them is non-blank, then shows a toast and closes. The entered text is not sent
 * or stored anywhere in this class.
 */
package com.telrivo.lan.tgf.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class FeedbackActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    EditText editDes;
    @BindView
    EditText editPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The back image button is given the id top_bar_right_image, and tapping it simply
        // finishes the screen.
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_right_image).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String des = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // Input is rejected only when both fields are blank after trimming. For example, a
            // phone of "  " with a description of "ok" still counts as submitted.
            if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(activity, "未输入评价及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
