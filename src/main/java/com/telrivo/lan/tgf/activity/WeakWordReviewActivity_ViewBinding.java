/*
 * Wires the weak-word review screen's views into its activity, finding the top bar, list,
 * empty-state text and start button by id, casting each to its expected type, and routing
 * start-button taps to onStartReview.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ucz.erkuhh.ozhaoz.R;

public class WeakWordReviewActivity_ViewBinding implements Unbinder {
  public WeakWordReviewActivity_ViewBinding(final WeakWordReviewActivity activity, View source) {
    activity.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    activity.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    activity.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    // The button is fetched once as a plain view so the same object both fills btnStartReview and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start_review, "field 'btnStartReview' and method 'onStartReview'");
    activity.btnStartReview= Utils.castView(view, R.id.btn_start_review, "field 'btnStartReview'", QMUIRoundButton.class);
    // Debounced, so rapid repeated taps run onStartReview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        activity.onStartReview();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
