/*
 * Shows either an alphabet grid or a phonetic-symbol list, chosen by the learning_type intent
 * extra, and speaks an item's text through TtsPlayer when it is tapped. Taps on phonetic items
 * also mark that position as done in StudyPlan. The TtsPlayer is created in initViews and released
 * in onDestroy. Banner ads are requested for two containers after the list is set up.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.adapter.LearningAdapter;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.LearningData;
import com.telrivo.lan.tgf.core.StudyPlan;
import com.telrivo.lan.tgf.core.TtsPlayer;
import com.telrivo.lan.tgf.decoration.GridSpacingItemDecoration;
import com.telrivo.lan.tgf.entity.LearningItem;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ucz.erkuhh.ozhaoz.R;

public class LearningListActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView list;

    private LearningAdapter adapter;
    private TtsPlayer ttsHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_list;
    }

    @Override
    protected void initViews() {
        ttsHelper = new TtsPlayer(this);

        // A missing extra defaults to 1. Any value other than 2 gives the phonetic list, but
        // onItemClick records progress only for type 1.
        int learningType = getIntent().getIntExtra("learning_type", 1);

        if (learningType == 2) {
            initTopBar(topBar, "字母表");
            // The flag passed to LearningAdapter matches the layout: true with the three-column
            // grid, false with the vertical list.
            adapter = new LearningAdapter(true);
            list.setLayoutManager(new GridLayoutManager(activity, 3));
            // The horizontal and vertical gaps are both 12dp, converted to pixels for the screen
            // density.
            list.addItemDecoration(new GridSpacingItemDecoration(3,
                    QMUIDisplayHelper.dp2px(activity, 12),
                    QMUIDisplayHelper.dp2px(activity, 12)));
            adapter.setList(LearningData.getAlphabetItems());
        } else {
            initTopBar(topBar, "音标学习");
            adapter = new LearningAdapter(false);
            list.setLayoutManager(new LinearLayoutManager(activity));
            adapter.setList(LearningData.getPhoneticItems());
        }

        list.setAdapter(adapter);
        adapter.setOnItemClickListener((helper, view, position) -> onItemClick(learningType, helper, view, position));

        showAdsWithDelay((ViewGroup) findViewById(R.id.bannerView)
                , (ViewGroup) findViewById(R.id.bannerView2));
    }

    private void onItemClick(int type, BaseQuickAdapter adapter, View view, int position) {
        LearningItem item = this.adapter.getItem(position);
        ttsHelper.speak(activity, item.speakText);

        if (type == 1) {
            StudyPlan prefsHelper = new StudyPlan(activity);
            // Progress is keyed by list position, so reordering getPhoneticItems would change
            // which entries count as done.
            prefsHelper.markPhoneticDone(position);
        }
    }

    @Override
    protected void onDestroy() {
        if (ttsHelper != null) {
            ttsHelper.release();
            ttsHelper = null;
        }
        super.onDestroy();
    }

    /**
     * This always opens the phonetic list because it passes type 1. The alphabet screen needs an
     * intent carrying learning_type 2.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LearningListActivity.class);
        intent.putExtra("learning_type", 1);
        context.startActivity(intent);
    }
}
