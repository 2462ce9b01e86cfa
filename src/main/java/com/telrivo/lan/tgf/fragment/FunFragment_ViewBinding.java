/*
 * Finds the feed container and card list in the inflated view and assigns them to the fragment's
 * fields. A missing view or a view of the wrong type makes ButterKnife throw IllegalStateException
 * naming the field. unbind clears nothing.
 */
package com.telrivo.lan.tgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ucz.erkuhh.ozhaoz.R;

public class FunFragment_ViewBinding implements Unbinder {
  public FunFragment_ViewBinding(FunFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
