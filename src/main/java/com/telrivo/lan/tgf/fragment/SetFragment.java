/*
 * Settings screen with links to the user agreement, privacy policy, feedback and about pages, plus
 * a switch for personalized ads. initViews sets the switch icon from AdSdkManager's current flag.
 * viewClick flips the flag, icon and toast together, so the icon keeps matching the stored
 * setting. It also opens the other pages, either through PrivacyActivity.start or through an
 * Intent it launches at the end.
 */
package com.telrivo.lan.tgf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrivo.lan.tgf.activity.AboutActivity;
import com.telrivo.lan.tgf.activity.FeedbackActivity;
import com.telrivo.lan.tgf.activity.PrivacyActivity;
import com.telrivo.lan.tgf.base.AdSdkManager;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class SetFragment extends BaseAdFragment {
   @BindView(R.id.topBar)
   QMUITopBarLayout topBar;

   @BindView(R.id.fl_feed)
   FrameLayout flFeed;
   /**
    * This view is both the personalized-ad switch and its status icon; the open or closed image
    * shows the current setting.
    */
   @BindView(R.id.qib_personalized_ad)
   ImageView qibPersonalizedAd;

   /**
    * 绑定布局文件
    */
   @Override
   protected int getLayoutId() {
      return  R.layout.fragment_set;
   }

   /**
    * ui初始化。
    */
   @Override
   protected void initViews() {
      // Reads the flag once when the view is built; after that, only viewClick changes the icon.
      if (AdSdkManager.isPersonalizedAdEnabled()) {
         qibPersonalizedAd.setImageResource( R.mipmap.set_personalized_open);
      } else {
         qibPersonalizedAd.setImageResource( R.mipmap.set_personalized_closed);
      }
      //附加广告容器
      attachAdContainer(flFeed);
   }


   /**
    * With no ids given here, the click wiring comes from SetFragment_ViewBinding, which binds five
    * ids to this method.
    */
   @OnClick
   public void viewClick(View view) {
      // Stays null except for feedback and about, so the final check starts an activity only for
      // those two. The other branches act directly or open pages through PrivacyActivity.start.
      Intent intent = null;
      switch (view.getId()) {
         case  R.id.qib_user:
            // The same PrivacyActivity opens both documents; 1 selects the one for qib_user and 0
            // the one for qib_private.
            PrivacyActivity.start(activity, 1);
            break;
         case  R.id.qib_private:
            PrivacyActivity.start(activity, 0);
            break;
         case  R.id.qib_advice:
            intent = new Intent(activity, FeedbackActivity.class);
            break;
         case  R.id.qib_about:
            intent = new Intent(activity, AboutActivity.class);
            break;
         case  R.id.qib_personalized_ad:
            // Toggle example: if the flag is on, the icon becomes the closed image, the flag is
            // set to false and the closing toast is shown. The else branch reverses all three.
            if (AdSdkManager.isPersonalizedAdEnabled()) {
               qibPersonalizedAd.setImageResource( R.mipmap.set_personalized_closed);
               AdSdkManager.setPersonalizedAdEnabled(false);
               Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
            } else {
               qibPersonalizedAd.setImageResource( R.mipmap.set_personalized_open);
               AdSdkManager.setPersonalizedAdEnabled(true);
               Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
            }
            break;
      }
      if(intent!=null)
         startActivity(intent);
   }
}
