/*
 * Shows today's study figures (minutes and new words against their goals, the review count, and a
 * weak-word summary) and opens the study screens from its cards. A click stores the view id in
 * selectedCardId. Most cards show an interstitial ad first, while search and calendar call
 * onAdFinished directly; either way handleSelectedCard runs later on the UI thread and resets the
 * id. onResume rebuilds VocabProgress and refreshes the figures, but only after initViews has
 * created studyStats.
 */
package com.telrivo.lan.tgf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.activity.BookLearnActivity;
import com.telrivo.lan.tgf.activity.GoalSettingActivity;
import com.telrivo.lan.tgf.activity.LearningListActivity;
import com.telrivo.lan.tgf.activity.PhraseActivity;
import com.telrivo.lan.tgf.activity.PlanSearchActivity;
import com.telrivo.lan.tgf.activity.ReviewCalendarActivity;
import com.telrivo.lan.tgf.activity.WeakWordReviewActivity;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.telrivo.lan.tgf.core.VocabProgress;
import com.telrivo.lan.tgf.view.CircleProgressView;

import ucz.erkuhh.ozhaoz.R;

public class PlanFragment extends BaseAdFragment {

    @BindView(R.id.progress_learn)
    CircleProgressView progressLearn;
    @BindView(R.id.tv_learn_current)
    TextView tvLearnCurrent;
    @BindView(R.id.tv_learn_goal)
    TextView tvLearnGoal;
    @BindView(R.id.tv_word_learn_sub)
    TextView tvWordLearnSub;
    @BindView(R.id.progress_review)
    CircleProgressView progressReview;
    @BindView(R.id.tv_review_current)
    TextView tvReviewCurrent;
    @BindView(R.id.tv_review_goal)
    TextView tvReviewGoal;
    @BindView(R.id.tv_weak_subtitle)
    TextView tvWeakSubtitle;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private StudyPlan studyStats;
    private VocabProgress weakWordStats;

    /**
     * -1 means no navigation is pending, and handleSelectedCard then returns at once.
     */
    private int selectedCardId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initViews() {
        studyStats = new StudyPlan(context);
        weakWordStats = new VocabProgress(context);
        attachAdContainer(flFeed);
        refreshUi();
    }

    @OnClick({R.id.card_mbdz, R.id.card_dc, R.id.card_yb, R.id.card_dy,
            R.id.item_weak_review, R.id.tv_go_review, R.id.btn_search, R.id.btn_calendar})
    public void onCardClick(View v) {
        int id = v.getId();
        selectedCardId = id;

        // Search and calendar skip the ad but still go through onAdFinished, so all navigation
        // happens in handleSelectedCard.
        boolean showAd = true;
        switch (id) {
            case R.id.btn_search:
            case R.id.btn_calendar:
                showAd = false;
                break;
            default:
                break;
        }

        if (showAd) {
            showInterstitialAd();
        } else {
            onAdFinished();
        }
    }

    /**
     * 根据记录的 cardId 执行对应操作
     */
    private void handleSelectedCard() {
        // Guards against an ad-finished callback that has no stored click.
        if (selectedCardId == -1) return;

        switch (selectedCardId) {
            case R.id.card_mbdz:
                startActivity(new Intent(context, GoalSettingActivity.class));
                break;
            case R.id.card_dc:
                BookLearnActivity.startLearn(context);
                break;
            case R.id.card_yb:
                LearningListActivity.start(context);
                break;
            case R.id.card_dy:
                startActivity(new Intent(context, PhraseActivity.class));
                break;
            case R.id.item_weak_review:
            case R.id.tv_go_review:
                // When there are weak words to review, the review session starts; otherwise
                // WeakWordReviewActivity opens.
                if (weakWordStats.getReviewCount() > 0) {
                    BookLearnActivity.startReview(context);
                } else {
                    startActivity(new Intent(context, WeakWordReviewActivity.class));
                }
                break;
            case R.id.btn_search:
                startActivity(new Intent(context, PlanSearchActivity.class));
                break;
            case R.id.btn_calendar:
                startActivity(new Intent(context, ReviewCalendarActivity.class));
                break;
        }
        // Reset after each navigation, so a later ad close cannot repeat it.
        selectedCardId = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // studyStats is set in initViews, so this skips the refresh when resume comes before the
        // views have been set up.
        if (studyStats != null) {
            weakWordStats = new VocabProgress(context);  // 重新构造，数据即时同步
            refreshUi();
        }
    }

    private void refreshUi() {
        int dailyLearnGoal = studyStats.getGoalMinutes();
        int dailyReviewGoal = studyStats.getReviewGoal();
        int currentMins = studyStats.getLearnedMinutes();
        int currentReview = studyStats.getReviewedCount();

        tvLearnCurrent.setText(String.valueOf(currentMins));
        tvLearnGoal.setText("/" + dailyLearnGoal + "分钟");
        tvWordLearnSub.setText("新词 " + studyStats.getWordLearned() + "/" + studyStats.getWordLearnGoal() + "个");

        tvReviewCurrent.setText(String.valueOf(currentReview));
        tvReviewGoal.setText("/" + dailyReviewGoal + "个");

        progressLearn.setProgress(studyStats.getMinutesProgress());
        progressReview.setProgress(studyStats.getReviewProgress());

        // 错词标题动态展示：单个显示词条，多个显示等x个词
        int weakCount = weakWordStats.getReviewCount();
        // A count of 0 or 1 shows the summary alone. A count of 3 shows the summary followed by "
        // 等3个词".
        if (weakCount <= 1) {
            tvWeakSubtitle.setText(weakWordStats.getWeakWordSummary());
        } else {
            tvWeakSubtitle.setText(weakWordStats.getWeakWordSummary() + "  等" + weakCount + "个词");
        }
    }

    @Override
    protected void onAdFinished() {
        // Posted so that navigation runs on the UI thread after the ad callback, or after
        // onCardClick returns for search and calendar.
        flFeed.post(() -> handleSelectedCard());
    }
}
