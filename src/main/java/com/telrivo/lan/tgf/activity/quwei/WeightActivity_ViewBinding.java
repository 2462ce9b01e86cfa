/*
 * Binder that looks up each bound field of WeightActivity by id in the source view and wires both
 * click ids to onClick. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * so the layout must hold every id used here. unbind does nothing, so the fields and listeners
 * stay in place for as long as the activity lives.
 */
package com.telrivo.lan.tgf.activity.quwei;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class WeightActivity_ViewBinding implements Unbinder {
    public WeightActivity_ViewBinding(final WeightActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar,  "field 'topbar'", QMUITopBarLayout.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex,  "field 'sex'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll,  "field 'll'", LinearLayout.class);
        target.height = Utils.findRequiredViewAsType(source, R.id.height,  "field 'height'", EditText.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight,  "field 'weight'", EditText.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result,  "field 'result'", TextView.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man,  "field 'man'", QMUIAlphaTextView.class);
        target.lady = Utils.findRequiredViewAsType(source, R.id.lady,  "field 'lady'", QMUIAlphaTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that follow too quickly, so rapid repeat taps on
        // right reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The view local is reused. qib5 is the calculate trigger and goes through the same
        // onClick switch, which picks the branch by view id.
        view = Utils.findRequiredView(source, R.id.qib5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
