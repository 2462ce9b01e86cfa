/*
 * Connects GoalSettingActivity to its layout. It assigns the top bar, both radio groups and the
 * save button by id, and sends clicks on btn_save to onSave.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ucz.erkuhh.ozhaoz.R;

public class GoalSettingActivity_ViewBinding implements Unbinder {
    public GoalSettingActivity_ViewBinding(final GoalSettingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rgLearnGoal = Utils.findRequiredViewAsType(source, R.id.rg_learn_goal, "field 'rgLearnGoal'", RadioGroup.class);
        target.rgReviewGoal = Utils.findRequiredViewAsType(source, R.id.rg_review_goal, "field 'rgReviewGoal'", RadioGroup.class);

        View view;
        // The save view is looked up once and used twice. castView checks that it is a
        // QMUIRoundButton before it is stored in btnSave, and the same view receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", QMUIRoundButton.class);
        // Clicks pass through DebouncingOnClickListener, so rapid repeated taps collapse into one
        // onSave call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onSave();
            }
        });
    }
}
