/*
 * Fills LogFragment's eight view fields by id after inflation, casting each view to the field's
 * declared type. Any id missing from the layout makes the lookup fail instead of leaving the field
 * null, so initViews can use every field without checks.
 */
package com.telrivo.lan.tgf.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ucz.erkuhh.ozhaoz.R;

public class LogFragment_ViewBinding implements Unbinder {

    public LogFragment_ViewBinding(LogFragment fragment, View source) {
        // The quoted string names the field in the failure message and has to follow any rename of
        // the field. The lookups do not depend on each other, so their order does not matter.
        fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.qibSave = Utils.findRequiredViewAsType(source, R.id.qib_save, "field 'qibSave'", QMUIAlphaImageButton.class);
        fragment.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        fragment.qibClear = Utils.findRequiredViewAsType(source, R.id.qib_clear, "field 'qibClear'", QMUIAlphaImageButton.class);
        fragment.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        fragment.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    }
}
