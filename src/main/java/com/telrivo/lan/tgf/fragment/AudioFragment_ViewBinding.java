/*
 * Fills AudioFragment's five view fields from the inflated layout by looking up each id and
 * casting the view to the field's type. findRequiredViewAsType fails on a missing or mistyped view
 * instead of leaving the field null.
 */
package com.telrivo.lan.tgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ucz.erkuhh.ozhaoz.R;

public class AudioFragment_ViewBinding implements Unbinder {

    public AudioFragment_ViewBinding(AudioFragment fragment, View source) {
        // Assigns straight into the fragment's package-private fields, so the @BindView fields
        // cannot be made private.
        fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        fragment.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        fragment.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
        fragment.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    }
}
