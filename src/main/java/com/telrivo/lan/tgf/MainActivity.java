/*
 * Main screen that builds a bottom tab bar and a fragment container from two parallel arrays,
 * where tab i shows fragment i. initViews adds every fragment and creates one tab per title, then
 * hands control to showTab. showTab shows the chosen fragment, hides the rest, sets each
 * fragment's visible hint and recolors the tabs.
 */
package com.telrivo.lan.tgf;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrivo.lan.tgf.base.BaseActivity;
import com.telrivo.lan.tgf.fragment.AudioFragment;
import com.telrivo.lan.tgf.fragment.LogFragment;
import com.telrivo.lan.tgf.fragment.PlanFragment;
import com.telrivo.lan.tgf.fragment.SetFragment;
import com.telrivo.lan.tgf.fragment.FunFragment;
import com.telrivo.lan.tgf.fragment.TranslateFragment;

import ucz.erkuhh.ozhaoz.R;

/**
 * Home screen. Each tab of the bottom bar holds one fragment; only the selected one is shown and
 * gets setUserVisibleHint(true), the others false.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i must match fragments[i], because initViews and showTab pair them by position.
     */
    private static final String[] TAB_TITLES = {"计划", "翻译", "音标", "笔记", "趣味", "设置"};

    /**
     * The fragments are created along with the activity and added to the container once, in
     * initViews.
     */
    private final Fragment[] fragments = {new PlanFragment(), new TranslateFragment(),
            new AudioFragment(), new LogFragment(), new FunFragment(), new SetFragment()};
    private LinearLayout tabBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabBar = findViewById(R.id.tab_bar);
        // A single transaction adds all six fragments, so they all sit in the container and
        // showTab only toggles their visibility.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fragment_container, fragments[i]);
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            tab.setOnClickListener(v -> showTab(index));
            // Width 0 with weight 1 splits the bar evenly among the six tabs.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // commitNow applies the adds at once, so the show and hide calls in showTab act on
        // fragments that are already added.
        transaction.commitNow();
        showTab(0);
    }

    /**
     * Shows the fragment of the given tab, hides the others and marks the selected tab.
     */
    public void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            boolean selected = i == index;
            if (selected) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // Each fragment hears whether it is the current tab; an index outside 0 to 5 hides
            // every fragment and clears every hint.
            fragments[i].setUserVisibleHint(selected);
            ((TextView) tabBar.getChildAt(i)).setTextColor(selected ? getColor(R.color.plan_primary) : Color.GRAY);
        }
        // Tab i's color is found through child i of tabBar, so the bar's children must stay in the
        // order initViews added them.
        transaction.commitNow();
    }
}
