/*
 * Binds the search screen's top bar, search field and result list by id; the search field comes
 * from the et_search id, and a missing or mistyped view makes binding fail.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class PlanSearchActivity_ViewBinding implements Unbinder {
    public PlanSearchActivity_ViewBinding(PlanSearchActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }
}
