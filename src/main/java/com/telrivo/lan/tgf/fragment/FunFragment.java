/*
 * Shows a two-column grid of feature cards and opens the chosen screen only after an interstitial
 * ad has run. A tap stores the card's position in pendingPosition and calls showInterstitialAd.
 * When onAdFinished runs, it posts a task to the feed container. That task maps the stored value
 * to an activity and then resets it to -1, so each tap is dispatched at most once.
 */
package com.telrivo.lan.tgf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrivo.lan.tgf.activity.BijiActivity;
import com.telrivo.lan.tgf.activity.FanyiActivity;
import com.telrivo.lan.tgf.activity.TranslatePhotographActivity;
import com.telrivo.lan.tgf.activity.TranslateVoiceActivity;
import com.telrivo.lan.tgf.activity.WordQueryActivity;
import com.telrivo.lan.tgf.activity.quwei.CardFlippingActivity;
import com.telrivo.lan.tgf.activity.quwei.IdiomChainActivity;
import com.telrivo.lan.tgf.activity.LearningListActivity;
import com.telrivo.lan.tgf.adapter.FunAdapter;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.telrivo.lan.tgf.decoration.GridSpacingItemDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;

import ucz.erkuhh.ozhaoz.R;

/*
趣味页的视图展示
 */
public class FunFragment extends BaseAdFragment {
    /**
     * Container for the feed ad; initViews passes it to attachAdContainer, and onAdFinished posts
     * its navigation task to this view.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    private FunAdapter adapter;

    /**
     * The adapter gets these four icons, so taps at positions 0 to 3 store pendingPosition values
     * 1 to 4.
     */
    private Integer[] icons = {
            R.mipmap.quwei_zd1_2,
            R.mipmap.quwei_zd1_3,
            R.mipmap.quwei_zd1_4,
            R.mipmap.quwei_zd1_5};
    /**
     * -1 means no tap is waiting; onAdFinished skips the switch for it.
     */
    private int pendingPosition = -1;

    @Override
    protected int getLayoutId() {
        return  R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        attachAdContainer(flFeed);

        // The grid has two columns; the decoration on the next line is also given 2 as its first
        // argument.
        funList.setLayoutManager(new GridLayoutManager(context, 2));
        // The 26 dp and 22 dp spacing values are converted to pixels for the current screen
        // density before reaching the decoration.
        funList.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(context, 26), QMUIDisplayHelper.dp2px(context, 22)));
        adapter = new FunAdapter(Arrays.asList(icons));
        funList.setAdapter(adapter);
        // The lambda only forwards to onItemClick; position is the card's index in the icons list.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
    }

    // 记录点击位置，广告结束后再跳转
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Stored one-based so it never equals the -1 sentinel. Tapping the first card (position 0)
        // stores 1 and opens the alphabet.
        pendingPosition = position+1;
        // Nothing is opened here; navigation waits until onAdFinished reads pendingPosition.
        showInterstitialAd();
    }

    @Override
    protected void onAdFinished() {
        // Posting queues the dispatch on the UI thread through this view's message queue, so it
        // runs after the current callback returns.
        flFeed.post(new Runnable() {
            @Override
            public void run() {
                if(pendingPosition!= -1){
                    // Example: the third card (position 2) stores 3 and opens
                    // CardFlippingActivity. A value with no matching case falls through to the
                    // reset below.
                    switch (pendingPosition){
                        case 1:
                            // LearningListActivity receives the extra learning_type = 2.
                            startActivity(new Intent(context, LearningListActivity.class).putExtra("learning_type", 2));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), WordQueryActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(context, CardFlippingActivity.class));
                            break;
                        case 4:
                            // Uses IdiomChainActivity's own start helper, passing the context and
                            // 2.
                            IdiomChainActivity.start(context, 2);
                            break;
                        case 6:
                            Intent intent = new Intent(activity, TranslatePhotographActivity.class);
                            intent.putExtra("TYPE",1);
                            startActivity(intent);
                            startActivity(new Intent(context, BijiActivity.class));
                            startActivity(new Intent(context, TranslateVoiceActivity.class));
                            startActivity(new Intent(getActivity(), FanyiActivity.class));

                            break;

                    }
                }
                // The reset runs whether or not a case matched, so a later onAdFinished with no
                // new tap does nothing.
                pendingPosition = -1;
            }
        });
    }
}
