/*
 * Manages a review list of weak words backed by VocabProgress. A BaseQuickAdapter draws rows
 * straight from the words list. reloadWords refills that list from the store on every resume, so
 * changes made on other screens show up. Each row's known button unmarks its word and removes the
 * row in place. updateEmptyState switches between the empty message and the list with its start
 * button.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.VocabProgress;
import com.telrivo.lan.tgf.entity.VocabWord;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import ucz.erkuhh.ozhaoz.R;

/**
 * Lists the words from VocabProgress.getAllReviewWords. Marking one as known removes it, and a review
 * starts only while the list is non-empty.
 */
public class WeakWordReviewActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView tvEmpty;
    @BindView
    RecyclerView list;
    @BindView
    QMUIRoundButton btnStartReview;

    private VocabProgress wordStore;
    private BaseQuickAdapter<VocabWord, BaseViewHolder> adapter;
    /**
     * The adapter is built on this exact list instance, so it is only changed in place (clear,
     * addAll, remove) and never reassigned; a new list would leave the adapter showing the old
     * one.
     */
    private final List<VocabWord> words = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weak_word_review;
    }

    @Override
    protected void initViews() {
        // The store must exist before setupAdapter, because setupAdapter ends with reloadWords,
        // which reads from it.
        wordStore = new VocabProgress(activity);
        initTopBar(topBar, "薄弱词汇");
        setupAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, so words handled elsewhere, such as in a
        // BookLearnActivity review, drop out of the list.
        reloadWords();
    }

    @OnClick
    public void onStartReview() {
        if (words.isEmpty()) {
            showToast("暂无薄弱词汇");
            return;
        }
        BookLearnActivity.startReview(activity);
    }

    private void setupAdapter() {
        adapter = new BaseQuickAdapter<VocabWord, BaseViewHolder>(R.layout.item_weak_word, words) {
            @Override
            protected void convert(BaseViewHolder helper, VocabWord item) {
                helper.setText(R.id.tv_word, item.getWord());
                helper.setText(R.id.tv_hint, item.getMeaning());
            }
        };
        adapter.addChildClickViewIds(R.id.btn_known);
        // Only btn_known is registered as a clickable child, and handleItemClick still checks the
        // id before acting.
        adapter.setOnItemChildClickListener((ad, view, position) -> handleItemClick(ad, view, position));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        reloadWords();
    }

    private void handleItemClick(BaseQuickAdapter ad, View view, int position) {
        if (view.getId() == R.id.btn_known) {
            // The word is read before removal so unmarkForReview gets the right one. The store is
            // updated first, then the list and the adapter at the same position.
            VocabWord w = words.get(position);
            wordStore.unmarkForReview(w);
            words.remove(position);
            ad.notifyItemRemoved(position);
            updateEmptyState();
        }
    }

    private void reloadWords() {
        words.clear();
        words.addAll(wordStore.getAllReviewWords());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        boolean empty = words.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        btnStartReview.setVisibility(empty ? View.GONE : View.VISIBLE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            // The hint text is set only when the list is empty, the only state in which tvEmpty is
            // visible.
            tvEmpty.setText("暂无薄弱词汇\n在首页学习单词时，点击「不认识」或「记错了」会自动加入");
        }
    }
}
