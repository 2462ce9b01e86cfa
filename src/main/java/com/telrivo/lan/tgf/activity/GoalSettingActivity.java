/*
 * Lets the user pick a daily learning time and a review count from two radio groups, both stored
 * through StudyPlan. initViews reads the saved values and checks the matching radio buttons.
 * onSave reads the checked buttons' labels back, extracts their digits and writes the numbers to
 * StudyPlan before closing. Values therefore round-trip through the visible button text, so the
 * labels must agree with the switch cases in checkLearnGoal and checkReviewGoal.
 */
package com.telrivo.lan.tgf.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ucz.erkuhh.ozhaoz.R;

public class GoalSettingActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RadioGroup rgLearnGoal;
    @BindView
    RadioGroup rgReviewGoal;
    @BindView
    QMUIRoundButton btnSave;

    private StudyPlan goalPrefs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goal_setting;
    }

    @Override
    protected void initViews() {
        goalPrefs = new StudyPlan(activity);

        initTopBar(topBar, "目标定制");

        // 加载已保存的学习目标
        int goalMinutes = goalPrefs.getGoalMinutes();
        checkLearnGoal(goalMinutes);

        int reviewGoal = goalPrefs.getReviewGoal();
        checkReviewGoal(reviewGoal);
    }

    @OnClick
    public void onSave() {
        // initViews always checks one button in each group, so both lookups normally find a
        // selected RadioButton.
        RadioButton selectedLearn = findViewById(rgLearnGoal.getCheckedRadioButtonId());
        RadioButton selectedReview = findViewById(rgReviewGoal.getCheckedRadioButtonId());

        // 从选项文字中提取数字，失败时用默认值 10
        int learnMinutes = parseNumber(selectedLearn.getText().toString(), 10);
        int reviewCount = parseNumber(selectedReview.getText().toString(), 10);

        goalPrefs.setGoalMinutes(learnMinutes);
        goalPrefs.setReviewGoal(reviewCount);

        showToast("目标已保存");
        finish();
    }

    private int parseNumber(String text, int defaultValue) {
        try {
            // Every non-digit character is removed, so a label such as "15分钟" yields 15. A label
            // with no digits leaves an empty string, parseInt throws, and the default is returned.
            // Digits from separate numbers are joined, so "5-10" would give 510.
            String num = text.replaceAll("[^0-9]", "");
            return Integer.parseInt(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Any saved value other than 5, 10, 15, 20 or 30 falls back to checking the 10-minute button.
     */
    private void checkLearnGoal(int minutes) {
        int id;
        switch (minutes) {
            case 5: id = R.id.rb_learn_5; break;
            case 10: id = R.id.rb_learn_10; break;
            case 15: id = R.id.rb_learn_15; break;
            case 20: id = R.id.rb_learn_20; break;
            case 30: id = R.id.rb_learn_30; break;
            default: id = R.id.rb_learn_10; break;
        }
        rgLearnGoal.check(id);
    }

    /**
     * Only 5, 10, 15 and 20 are recognised here. Any other stored value, such as 30, shows the 10
     * option as checked.
     */
    private void checkReviewGoal(int review) {
        int id;
        switch (review) {
            case 5: id = R.id.rb_review_5; break;
            case 10: id = R.id.rb_review_10; break;
            case 15: id = R.id.rb_review_15; break;
            case 20: id = R.id.rb_review_20; break;
            default: id = R.id.rb_review_10; break;
        }
        rgReviewGoal.check(id);
    }
}
