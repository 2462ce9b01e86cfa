/*
 * Binds the list screen's top bar and RecyclerView into the target's fields by looking each one up
 * by id in the given root view, and fails at once if either view is missing or has the wrong type.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class LearningListActivity_ViewBinding implements Unbinder {
    public LearningListActivity_ViewBinding(LearningListActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }
}
