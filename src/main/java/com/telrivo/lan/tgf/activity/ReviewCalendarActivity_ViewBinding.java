/*
 * Connects a ReviewCalendarActivity to its layout. The constructor looks up four required views
 * into the activity's fields. It then wires the previous-month and next-month buttons to the same
 * onMonthNav handler through debounced click listeners.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class ReviewCalendarActivity_ViewBinding implements Unbinder {

    public ReviewCalendarActivity_ViewBinding(ReviewCalendarActivity target, View source) {
        // Each lookup throws an exception naming the field if the view is missing or has another
        // type, so the layout must contain all four ids.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
        // Both buttons call one handler and pass the clicked view cast to TextView, so onMonthNav
        // must tell them apart from the view it receives.
        Utils.findRequiredView(source, R.id.btn_prev_month, "method 'onMonthNav'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) { target.onMonthNav(Utils.castParam(view, "doClick", 0, "onMonthNav", 0, TextView.class)); }
        });
        Utils.findRequiredView(source, R.id.btn_next_month, "method 'onMonthNav'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) { target.onMonthNav(Utils.castParam(view, "doClick", 0, "onMonthNav", 0, TextView.class)); }
        });
    }

    public void unbind() {}
}
