/*
 * Connects AboutActivity's three view fields to views found by id in the given root view. Each
 * lookup is required, so a missing view or one of the wrong type throws when the binding is built.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class AboutActivity_ViewBinding implements Unbinder {

  public AboutActivity_ViewBinding(AboutActivity activity, View view) {
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    activity.version = Utils.findRequiredViewAsType(view, R.id.version, "field 'version'", TextView.class);
    activity.id = Utils.findRequiredViewAsType(view, R.id.id, "field 'id'", TextView.class);
  }
}
