package com.telrivo.lan.tgf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ucz.erkuhh.ozhaoz.R;

/**
 * Binds the ad container and the grid list. Both ids are required, and unbind leaves the fields
 * set.
 */
public class Tab2Fragment_ViewBinding implements Unbinder {
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
