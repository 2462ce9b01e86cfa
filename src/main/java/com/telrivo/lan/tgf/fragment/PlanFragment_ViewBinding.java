/*
 * Wires a plan screen's views to a PlanFragment. Nine views go into its fields: the feed
 * container, the learn and review count texts, two circular progress views and the weak-word
 * subtitle. Eight clickable views, four cards, search, calendar and two review items, all call the
 * same onCardClick, which must tell them apart by the view passed in. Each lookup throws
 * IllegalStateException, naming the field or method, if the id is missing or the view has the
 * wrong type.
 */
package com.telrivo.lan.tgf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrivo.lan.tgf.view.CircleProgressView;

import ucz.erkuhh.ozhaoz.R;

public class PlanFragment_ViewBinding implements Unbinder {
  /**
   * target is final because each anonymous listener below keeps it and calls onCardClick on it.
   */
  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.tvLearnCurrent = Utils.findRequiredViewAsType(source, R.id.tv_learn_current, "field 'tvLearnCurrent'", TextView.class);
    target.tvLearnGoal = Utils.findRequiredViewAsType(source, R.id.tv_learn_goal, "field 'tvLearnGoal'", TextView.class);
    target.tvWordLearnSub = Utils.findRequiredViewAsType(source, R.id.tv_word_learn_sub, "field 'tvWordLearnSub'", TextView.class);
    target.tvReviewCurrent = Utils.findRequiredViewAsType(source, R.id.tv_review_current, "field 'tvReviewCurrent'", TextView.class);
    target.tvReviewGoal = Utils.findRequiredViewAsType(source, R.id.tv_review_goal, "field 'tvReviewGoal'", TextView.class);
    target.progressLearn = Utils.findRequiredViewAsType(source, R.id.progress_learn, "field 'progressLearn'", CircleProgressView.class);
    target.progressReview = Utils.findRequiredViewAsType(source, R.id.progress_review, "field 'progressReview'", CircleProgressView.class);
    target.tvWeakSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_weak_subtitle, "field 'tvWeakSubtitle'", TextView.class);
    // One local is reused for every click target; only the listener attached to each view keeps a
    // reference.
    View view;
    view = Utils.findRequiredView(source, R.id.card_mbdz, "method 'onCardClick'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it through a post. A second tap on any bound view before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_dc, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_yb, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_dy, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calendar, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weak_review, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_review, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
  }

  /**
   * unbind is empty, so the fragment's fields keep their views and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
