/*
 * Fills all eight view fields of BijiActivity from required lookups in the given root view and
 * attaches no click listeners, because BijiActivity sets its own listeners in initViews. A missing
 * view or one of the wrong type throws at binding time. The lookup order differs from the field
 * order in the activity, which has no effect because each lookup is independent.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class BijiActivity_ViewBinding implements Unbinder {

  public BijiActivity_ViewBinding(BijiActivity activity, View view) {
    activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    activity.etDes = Utils.findRequiredViewAsType(view, R.id.et_des, "field 'etDes'", EditText.class);
    activity.qibSave = Utils.findRequiredViewAsType(view, R.id.qib_save, "field 'qibSave'", QMUIAlphaImageButton.class);
    activity.num = Utils.findRequiredViewAsType(view, R.id.num, "field 'num'", TextView.class);
    activity.qibClear = Utils.findRequiredViewAsType(view, R.id.qib_clear, "field 'qibClear'", QMUIAlphaImageButton.class);
    activity.etTitle = Utils.findRequiredViewAsType(view, R.id.et_title, "field 'etTitle'", EditText.class);
    activity.etTime = Utils.findRequiredViewAsType(view, R.id.et_time, "field 'etTime'", EditText.class);
    activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
