/*
 * Memory game on a 3-column grid of shuffled card pairs, kept in one list that the adapter draws.
 * flip is the only place the game state changes: the first card turned is held in firstCard, and
 * the second is compared with it. A match hides both cards and lowers pairsLeft. A mismatch sets
 * waiting, which blocks taps until a delayed task turns both cards face down. Every change ends
 * with a full adapter refresh.
 */
package com.telrivo.lan.tgf.activity.quwei;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.entity.CardFlipping;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ucz.erkuhh.ozhaoz.R;

/**
 * Memory game: face-down cards in pairs. Two turned-up cards of the same sign disappear, two that
 * differ turn back after a short pause; every second turn counts one step.
 */
public class CardFlippingActivity extends BaseAdActivity {

    @BindView
    QMUIWindowInsetLayout2 contentLayout;
    @BindView
    TextView txviSteps;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    QMUITopBarLayout topBar;

    /** 牌面图，每张成对出现 */
    private final int[] faces = {R.mipmap.fun_card_1, R.mipmap.fun_card_2, R.mipmap.fun_card_3,
            R.mipmap.fun_card_4, R.mipmap.fun_card_5, R.mipmap.fun_card_6};
    /**
     * Holds two cards per face, shuffled, in grid order; flip looks up a tapped card by its
     * adapter position in this list.
     */
    private final List<CardFlipping> cards = new ArrayList<>();
    private BaseQuickAdapter<CardFlipping, BaseViewHolder> adapter;
    /** 已翻开、等待配对的第一张牌 */
    private CardFlipping firstCard;
    /** 两张不同的牌正在显示，翻回前不接受点击 */
    private boolean waiting;
    /**
     * Goes up once per pair of turns, whether or not the two cards match.
     */
    private int steps;
    /**
     * Starts at the number of faces (6) and reaches 0 when every pair is gone.
     */
    private int pairsLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_flipping;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("翻牌游戏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        for (int i = 0; i < faces.length; i++) {
            // ids 2i and 2i+1 are unique, and sign i is shared by both cards of a face; for
            // example, face index 2 gives ids 4 and 5 with sign 2.
            cards.add(new CardFlipping(2 * i, i, R.mipmap.fun_card_back, faces[i], false, false));
            cards.add(new CardFlipping(2 * i + 1, i, R.mipmap.fun_card_back, faces[i], false, false));
        }
        // Shuffled before the adapter is built, so the first layout already shows the random
        // order.
        Collections.shuffle(cards);
        pairsLeft = faces.length;
        adapter = new BaseQuickAdapter<CardFlipping, BaseViewHolder>(R.layout.item_card_flipping, cards) {
            @Override
            protected void convert(BaseViewHolder holder, CardFlipping card) {
                // A face-up card shows its face image, and any other card shows the shared back
                // image.
                holder.setImageResource(R.id.iv_card, card.isDisplayFront() ? card.getImageContent() : card.getImageBg());
                // A removed card stays in the list and is only hidden, so the other cards keep
                // their grid positions.
                holder.setVisible(R.id.iv_card, !card.isDisappear());
            }
        };
        // Twelve cards in 3 columns fill 4 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> flip(cards.get(position)));
        txviSteps.setText("步数：0");
    }

    private void flip(CardFlipping card) {
        // Taps are ignored while a mismatch is showing, on a card that is already face up
        // (including the held first card), and on removed cards.
        if (waiting || card.isDisplayFront() || card.isDisappear()) {
            return;
        }
        card.setDisplayFront(true);
        // The first card of a turn is held and drawn face up, and nothing else happens.
        if (firstCard == null) {
            firstCard = card;
            adapter.notifyDataSetChanged();
            return;
        }
        // firstCard is cleared before the comparison, so the next tap after either outcome starts
        // a new pair.
        CardFlipping other = firstCard;
        firstCard = null;
        steps++;
        txviSteps.setText("步数：" + steps);
        if (other.getSign() == card.getSign()) {
            other.setDisappear(true);
            card.setDisappear(true);
            pairsLeft--;
            // After the sixth match, the final message replaces the step count.
            if (pairsLeft == 0) {
                txviSteps.setText("全部消除！共用" + steps + "步");
            }
            adapter.notifyDataSetChanged();
        } else {
            // waiting stays true until the delayed task runs, so no third card can be turned while
            // two different cards are face up.
            waiting = true;
            adapter.notifyDataSetChanged();
            // After 800 ms both cards turn face down again and taps are accepted.
            mRecyclerView.postDelayed(() -> {
                other.setDisplayFront(false);
                card.setDisplayFront(false);
                waiting = false;
                adapter.notifyDataSetChanged();
            }, 800);
        }
    }
}
