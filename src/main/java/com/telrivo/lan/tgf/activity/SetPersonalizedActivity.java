package com.telrivo.lan.tgf.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.base.AdSdkManager;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

/**
 * Settings screen with one toggle for personalized ads, shown as an open or closed icon.
 */
public class SetPersonalizedActivity extends BaseAdActivity {


    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("设置").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);
        // The icon is set from the stored setting each time the screen is created, so it starts in
        // step with AdSdkManager.
        if (AdSdkManager.isPersonalizedAdEnabled()) {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        // Only the personalized ad view reacts, even if this handler is attached to other views.
        if (view.getId() == R.id.qib_personalized_ad) {
            boolean isSwitchOpen;
            // The new state is the opposite of what AdSdkManager reports now; the icon changes first
            // and the value is saved last.
            if (AdSdkManager.isPersonalizedAdEnabled()) {
                qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
                isSwitchOpen = false;
            } else {
                qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
                isSwitchOpen = true;
            }
            AdSdkManager.setPersonalizedAdEnabled(isSwitchOpen);
        }
    }
}
