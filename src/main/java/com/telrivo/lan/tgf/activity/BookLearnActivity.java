/*
 * Runs one pass through vocabulary cards from VocabProgress. The mode extra, set by startLearn or
 * startReview, picks either today's words (learn mode) or words due for review (review mode). Each
 * button press records an answer for the current word, advances currentIndex and shows the next
 * card. The screen closes with a toast when the list is empty or finished. On destroy, a
 * learn-mode session with at least one answer adds its elapsed minutes.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.VocabProgress;
import com.telrivo.lan.tgf.entity.VocabWord;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import ucz.erkuhh.ozhaoz.R;

public class BookLearnActivity extends BaseAdActivity {

    @BindView QMUITopBarLayout topBar;
    @BindView TextView tvProgress;
    @BindView TextView tvWord;
    @BindView TextView tvPhonetic;
    @BindView TextView tvMeaning;

    private VocabProgress wordRepo;
    private List<VocabWord> wordList = new ArrayList<>();
    private int currentIndex = 0;
    private boolean reviewMode;
    private int answeredCount = 0;
    private long startTime;

    public static void startLearn(Context ctx) {
        Intent it = new Intent(ctx, BookLearnActivity.class);
        it.putExtra("mode", "learn");
        ctx.startActivity(it);
    }

    public static void startReview(Context ctx) {
        Intent it = new Intent(ctx, BookLearnActivity.class);
        it.putExtra("mode", "review");
        ctx.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_learn;
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis();
        wordRepo = new VocabProgress(activity);

        String mode = getIntent().getStringExtra("mode");
        // Any mode other than "review", including a missing extra, runs learn mode.
        reviewMode = "review".equals(mode);

        initTopBar(topBar, reviewMode ? "薄弱词汇复习" : "单词学习");

        wordList = reviewMode ? wordRepo.getDueReviewWords() : wordRepo.getTodayWords();

        if (wordList.isEmpty()) {
            showToast(reviewMode ? "暂无待复习词汇，请在学习时标记不认识或记错" : "今日学习任务已完成");
            finish();
            return;
        }

        showCurrentWord();
    }

    private void showCurrentWord() {
        if (currentIndex >= wordList.size()) {
            showToast(reviewMode ? "本轮复习完成" : "本轮学习完成");
            finish();
            return;
        }

        VocabWord word = wordList.get(currentIndex);
        tvProgress.setText((currentIndex + 1) + "/" + wordList.size());
        tvWord.setText(word.getWord());
        tvPhonetic.setText(word.getPhonetic());
        tvMeaning.setVisibility(View.VISIBLE);
        // The meaning is shown together with the word rather than hidden until an answer.
        tvMeaning.setText(word.getMeaning());
    }

    @OnClick
    public void onActionClick(View view) {
        // Ignores taps that arrive after the last card, while the screen is still closing.
        if (currentIndex >= wordList.size()) return;
        VocabWord word = wordList.get(currentIndex);
        answeredCount++;

        int btnId = view.getId();
        // In review mode a known word is taken off the review list, and a confused or any other
        // answer keeps it marked. In learn mode the three branches record the word as learned, as
        // a new word, or as merely seen.
        if (btnId == R.id.btn_known) {
            if (reviewMode) {
                wordRepo.unmarkForReview(word);
            } else {
                wordRepo.markLearned(word);
            }
        } else if (btnId == R.id.btn_confused) {
            if (reviewMode) {
                wordRepo.markForReview(word);
            } else {
                wordRepo.recordNewWord(word);
            }
        } else {
            if (reviewMode) {
                wordRepo.markForReview(word);
            } else {
                wordRepo.recordWordSeen(word);
            }
        }

        currentIndex++;
        showCurrentWord();
    }

    @Override
    protected void onDestroy() {
        // 学习模式下有作答时累计学习时长，不足1分钟但满30秒按1分钟计算
        if (!reviewMode && answeredCount > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            // Integer division rounds down: 95 s gives 1 minute, 45 s gives 0 and is raised to 1,
            // and 20 s stays 0.
            int minutes = (int) (elapsed / 60000);
            if (minutes <= 0 && elapsed >= 30000) minutes = 1;
            wordRepo.addLearnedMinutes(minutes);
        }
        super.onDestroy();
    }
}
