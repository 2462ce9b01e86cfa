/*
 * Wires SetPersonalizedActivity to its layout: the constructor fills the topBar and
 * qibPersonalizedAd fields and sends debounced clicks on that image to viewClick.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {


    public SetPersonalizedActivity_ViewBinding(final SetPersonalizedActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // One lookup serves as both the field and the click source, so viewClick receives the same
        // view whose id it checks.
        view = Utils.findRequiredView(source, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    public void unbind() {}
}
