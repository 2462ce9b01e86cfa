/*
 * Shows a static about screen with a black-titled top bar whose back button closes it, a fixed
 * version label, and a tappable field that opens IcpActivity.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telrivo.lan.tgf.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class AboutActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView version;
    @BindView
    TextView id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);

        // The version label is set from this literal rather than read from the installed package.
        version.setText("V5.2");
        // Tapping the id field opens IcpActivity on top of this screen.
        id.setOnClickListener(this::startIcpActivity);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void startIcpActivity(View view) {
        startActivity(new Intent(context, IcpActivity.class));
    }

}
