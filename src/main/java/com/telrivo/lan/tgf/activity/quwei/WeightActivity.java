/*
 * Screen that takes a weight and a height, checks that both are filled in, then runs a full-screen
 * ad step before writing a result built from AppUtils.calculateBmi, idealWeight and bmiCategory
 * into the result text. A tap on qib5 sets calcState to 1 and calls showAdThenRun. The base class
 * later calls onAdFinished, which posts to the UI thread, formats the result only while calcState
 * is 1, and then resets it to -1. The right view reveals the ll panel, and picking man or lady
 * writes the sex label and hides that panel again.
 */
package com.telrivo.lan.tgf.activity.quwei;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.AppUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class WeightActivity extends BaseAdActivity {

    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.height)
    EditText height;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.man)
    QMUIAlphaTextView man;
    @BindView(R.id.lady)
    QMUIAlphaTextView lady;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("卡路里计算");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        man.setOnClickListener(v -> onMaleClick(v));
        lady.setOnClickListener(v -> onFemaleClick(v));
    }

    @Override
    protected void onAdFinished() {
        // Posting through topbar runs the update on the UI thread after any pending view work,
        // whichever path reached onAdFinished.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // This guard means an onAdFinished that did not follow a calculate tap leaves the
                // result text untouched.
                if (calcState == 1) {
                    // The raw EditText contents go in as strings, so all parsing and bad-input
                    // handling happen inside AppUtils. The average range line is fixed text.
                    result.setText("计算结果:\n  指数：" + AppUtils.calculateBmi("" + weight.getText(), "" + height.getText()) + "\n  平均指数：18.5~23.9\n  理想体重: " + AppUtils.idealWeight("" + height.getText()) + "\n  范围：" + AppUtils.bmiCategory("" + weight.getText(), "" + height.getText()));
                }
                // After the reset, a second ad close without a new tap shows nothing new.
                calcState = -1;
            }
        });
    }

    @OnClick({R.id.qib5, R.id.right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                ll.setVisibility(View.VISIBLE);
                break;
            case R.id.qib5:
                // This is only an emptiness check, so non-numeric text still reaches AppUtils.
                if (TextUtils.isEmpty(height.getText()) || TextUtils.isEmpty(weight.getText())) {
                    Toast.makeText(activity, "身高或体重不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This must be set before showAdThenRun, because with ads blocked that call runs
                // onAdFinished at once.
                calcState = 1;
                showAdThenRun();
                break;
        }
    }

    /**
     * A value of 1 marks a calculation waiting for the ad step; -1 means idle.
     */
    private int calcState = -1;

    private void onBackClick(View v) {
        finish();
    }

    private void onMaleClick(View v) {
        sex.setText("男");
        ll.setVisibility(View.GONE);
    }

    private void onFemaleClick(View v) {
        sex.setText("女");
        ll.setVisibility(View.GONE);
    }
}
