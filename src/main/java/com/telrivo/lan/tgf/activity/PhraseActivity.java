/*
 * Lists the phrase items from PhraseData; a tap speaks the item's text aloud and records that
 * phrase as done in StudyPlan. The text-to-speech player lives as long as the screen: initViews
 * creates it and onDestroy releases it.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.adapter.LearningAdapter;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.PhraseData;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.telrivo.lan.tgf.core.TtsPlayer;
import com.telrivo.lan.tgf.entity.LearningItem;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class PhraseActivity extends BaseAdActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView list;
    private TtsPlayer tts;

    @Override
    protected int getLayoutId() {
        // Reuses the learning-list layout, which supplies the topBar and list ids this screen
        // binds.
        return R.layout.activity_learning_list;
    }

    @Override
    protected void initViews() {
        tts = new TtsPlayer(this);
        initTopBar(topBar, "短语学习");
        LearningAdapter adapter = new LearningAdapter(false);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(PhraseData.getPhraseItems());
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(adapter, baseAdapter, view, position));

        showAdsWithDelay(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    private void onItemClick(LearningAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        // The list position is the key passed to markPhraseDone, so saved progress only lines up
        // while PhraseData returns its items in the same order.
        tts.speak(activity, adapter.getItem(position).speakText);
        StudyPlan recordManager = new StudyPlan(activity);
        recordManager.markPhraseDone(position);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the null check covers the case where initViews never
        // ran.
        if (tts != null) tts.release();
        super.onDestroy();
    }
}
