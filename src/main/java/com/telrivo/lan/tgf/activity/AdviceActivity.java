/*
 * Collects user feedback through five category labels and a submit button. The labels act as a
 * single-choice group through their selected state, and submit checks the two text fields. All
 * clicks arrive through onViewClick, which AdviceActivity_ViewBinding wires up. Submitting only
 * shows a toast and closes the screen; the shown code neither sends nor stores the text or the
 * chosen category.
 */
package com.telrivo.lan.tgf.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class AdviceActivity extends BaseAdActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    EditText editDes;
    @BindView
    EditText editPhone;
    @BindView
    TextView rbAdviceCheck;
    @BindView
    TextView rbQuestionCheck;
    @BindView
    TextView rbQuestionCheck3;
    @BindView
    TextView rbQuestionCheck4;
    @BindView
    TextView rbQuestionCheck5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and hooks each category label and the submit button to
        // onViewClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Each category case selects its own label and clears the other four, so after any category
     * tap exactly one of the five is selected. The selection is only visual and is not read on
     * submit.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_advice_check: {
                rbAdviceCheck.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
                break;
            case R.id.rb_question_check: {
                rbQuestionCheck.setSelected(true);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
                break;
            case R.id.rb_question_check3: {
                rbQuestionCheck3.setSelected(true);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
                break;
            case R.id.rb_question_check4: {
                rbQuestionCheck4.setSelected(true);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(false);
            }
                break;
            // Same pattern with the statements reordered: the last label is selected after the
            // other four are cleared.
            case R.id.rb_question_check5: {
                rbQuestionCheck4.setSelected(false);
                rbQuestionCheck3.setSelected(false);
                rbQuestionCheck.setSelected(false);
                rbAdviceCheck.setSelected(false);
                rbQuestionCheck5.setSelected(true);
            }
                break;
            case R.id.btnSubmit: {
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();

                // Submission is refused only when both fields are blank after trimming. Text in
                // either one is enough, so a phone number with an empty description still passes.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                    // The screen closes right after the confirmation toast, discarding the typed
                    // text.
                    finish();
                }
            }
            break;
        }
    }
}
