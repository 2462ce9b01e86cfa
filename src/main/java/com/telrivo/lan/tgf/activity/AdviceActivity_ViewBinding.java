/*
 * Wires AdviceActivity's views. The top bar and both text fields are found as required views. Each
 * of the five category labels and the submit button gets a DebouncingOnClickListener that forwards
 * the clicked view to onViewClick. Each label is looked up once, then cast into its field and
 * given its listener.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    
    public AdviceActivity_ViewBinding(AdviceActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.editDes = Utils.findRequiredViewAsType(view, R.id.edit_des, "field 'editDes'", EditText.class);
        activity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // The view is found untyped first so the same instance can be cast into the field and also
        // receive the listener. The description string names both uses and appears in the
        // exception if the view is missing.
        View adviceCheckView = Utils.findRequiredView(view, R.id.rb_advice_check, "field 'rbAdviceCheck' and method 'onViewClick'");
        activity.rbAdviceCheck = Utils.castView(adviceCheckView, R.id.rb_advice_check, "field 'rbAdviceCheck'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // cleared on the main thread, so a rapid double tap reaches onViewClick only once.
        adviceCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view itself, whose id onViewClick switches on to pick the
                // case.
                activity.onViewClick(clicked);
            }
        });
        View questionCheckView = Utils.findRequiredView(view, R.id.rb_question_check, "field 'rbQuestionCheck' and method 'onViewClick'");
        activity.rbQuestionCheck = Utils.castView(questionCheckView, R.id.rb_question_check, "field 'rbQuestionCheck'", TextView.class);
        questionCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });
        View questionCheck3View = Utils.findRequiredView(view, R.id.rb_question_check3, "field 'rbQuestionCheck3' and method 'onViewClick'");
        activity.rbQuestionCheck3 = Utils.castView(questionCheck3View, R.id.rb_question_check3, "field 'rbQuestionCheck3'", TextView.class);
        questionCheck3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });
        View questionCheck4View = Utils.findRequiredView(view, R.id.rb_question_check4, "field 'rbQuestionCheck4' and method 'onViewClick'");
        activity.rbQuestionCheck4 = Utils.castView(questionCheck4View, R.id.rb_question_check4, "field 'rbQuestionCheck4'", TextView.class);
        questionCheck4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });
        View questionCheck5View = Utils.findRequiredView(view, R.id.rb_question_check5, "field 'rbQuestionCheck5' and method 'onViewClick'");
        activity.rbQuestionCheck5 = Utils.castView(questionCheck5View, R.id.rb_question_check5, "field 'rbQuestionCheck5'", TextView.class);
        questionCheck5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });
        // Submit only receives a listener and is not cast, because the activity keeps no field for
        // it.
        View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClick(clicked);
            }
        });
    }
}
