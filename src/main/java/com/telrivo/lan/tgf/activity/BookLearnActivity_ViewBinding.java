/*
 * Looks up the views of the word-learning screen inside a given root view and stores them in the
 * activity's fields. It then wires three answer buttons to the activity's single onActionClick
 * handler. All lookups run once in the constructor, so the layout must already be inflated into
 * source before this object is built.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class BookLearnActivity_ViewBinding implements Unbinder {
    public BookLearnActivity_ViewBinding(final BookLearnActivity target, View source) {
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so a layout change fails here rather than as a later null.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_phonetic, "field 'tvPhonetic'", TextView.class);
        target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);

        // The known, unknown and confused buttons each pass their own view to onActionClick, which
        // must tell them apart by the view it receives; the debouncing listener keeps a quick
        // double tap from calling it twice.
        View viewKnown = Utils.findRequiredView(source, R.id.btn_known, "method 'onActionClick'");
        viewKnown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionClick(v);
            }
        });

        View viewUnknown = Utils.findRequiredView(source, R.id.btn_unknown, "method 'onActionClick'");
        viewUnknown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionClick(v);
            }
        });

        View viewConfused = Utils.findRequiredView(source, R.id.btn_confused, "method 'onActionClick'");
        viewConfused.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionClick(v);
            }
        });
    }
}
