/*
 * Binds the card-flipping screen's content layout, steps text, recycler view and top bar from the
 * inflated layout into the activity's fields. Each view is found by id and cast to its expected
 * type, so a missing or wrongly typed view makes the lookup fail rather than leave a field null.
 */
package com.telrivo.lan.tgf.activity.quwei;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import ucz.erkuhh.ozhaoz.R;

public class CardFlippingActivity_ViewBinding implements Unbinder {
    public CardFlippingActivity_ViewBinding(CardFlippingActivity activity, View view) {
        activity.contentLayout = Utils.findRequiredViewAsType(view, R.id.activity_card_flipping, "field 'contentLayout'", QMUIWindowInsetLayout2.class);
        activity.txviSteps = Utils.findRequiredViewAsType(view, R.id.txvi_cardflipping_steps, "field 'txviSteps'", TextView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.revi_cardflipping_content, "field 'mRecyclerView'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

    }

    public void unbind() {
    }
}
