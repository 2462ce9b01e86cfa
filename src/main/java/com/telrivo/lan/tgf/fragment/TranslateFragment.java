/*
 * Text translation screen that keeps the source and target language codes in fields and sends the
 * input to BaiduTranslate. Choosing a source language acts at once. The other buttons store an
 * action code in pendingAction and show an interstitial, and onAdFinished later runs that code's
 * action on the UI thread. Views are fetched through findCachedView, whose cache onDestroyView
 * clears. The static helpers give the anonymous listeners access to the fragment's fields and
 * methods.
 */
package com.telrivo.lan.tgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.activity.quwei.WeightActivity;
import com.telrivo.lan.tgf.base.AdConfig;
import com.telrivo.lan.tgf.base.BaseAdFragment;
import com.telrivo.lan.tgf.core.PreferenceHelper;
import com.telrivo.lan.tgf.baidu.BaiduTranslate;
import com.telrivo.lan.tgf.baidu.ResultCallback;
import com.telrivo.lan.tgf.view.LanguageDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.HashMap;

import kotlin.Pair;

import language.support.data.lists.LanguageLists;

import org.jetbrains.anko.internals.AnkoInternals;

import com.telrivo.lan.tgf.entity.LanguageModel;

import ucz.erkuhh.ozhaoz.R;

public final class TranslateFragment extends BaseAdFragment {
  /**
   * The default "auto" source lets the service detect the language, but swapping is refused while
   * the source is "auto".
   */
  private String fromLang = "auto";

  private String toLang = "en";

  /**
   * Snapshot of the result text taken when copy is tapped; case 1 of onAdFinished copies this
   * value instead of reading the view again.
   */
  private String translatedText = "";

  /**
   * Codes: 1 copy, 2 choose target, 4 swap, 5 translate again, 10 open WeightActivity. The field
   * starts at 0, which reaches the default branch and does nothing.
   */
  private int pendingAction;

  /**
   * Maps Integer view ids to views; it stays null until the first findCachedView call.
   */
  private HashMap viewCache;

  public static final int getPendingAction(TranslateFragment fragment) {
      return fragment.pendingAction;
  }

  public static final String getTranslatedText(TranslateFragment fragment) {
      return fragment.translatedText;
  }

  public static final String getFromLang(TranslateFragment fragment) {
      return fragment.fromLang;
  }

  public static final String getToLang(TranslateFragment fragment) {
      return fragment.toLang;
  }

  public static final Activity getHostActivity(TranslateFragment fragment) {
      return fragment.activity;
  }

  public static final Context getHostContext(TranslateFragment fragment) {
      return fragment.context;
  }

  public static final void setPendingAction(TranslateFragment fragment, int action) {
      fragment.pendingAction = action;
  }

  public static final void setTranslatedText(TranslateFragment fragment, String str) {
      fragment.translatedText = str;
  }

  public static final void setFromLang(TranslateFragment fragment, String str) {
      fragment.fromLang = str;
  }

  public static final void setToLang(TranslateFragment fragment, String str) {
      fragment.toLang = str;
  }

  public static final void showTip(TranslateFragment fragment, View view, String content) {
      fragment.showSuccessTip(view, content);
  }

  /**
   * Despite its name, this only shows the interstitial; the stored action runs in onAdFinished.
   */
  public static final void runPendingAction(TranslateFragment fragment) {
      fragment.showInterstitialAd();
  }

  public static final void translateInput(TranslateFragment fragment) {
      fragment.translateText();
  }

  /**
   * Must run after the view exists, since findCachedView returns null before then. Only the
   * source-language picker acts directly; the other five buttons store a code and wait for the ad.
   */
  private final void bindListeners() {
      ((TextView) findCachedView(R.id.tv_language1)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              // The dialog lists getSourceLanguages(), and onClick maps which back into that list,
              // so both calls have to return the same order.
              new LanguageDialog(TranslateFragment.this.getContext()).addItems(LanguageLists.getSourceLanguages(), new DialogInterface.OnClickListener() {
                  @Override
                  public final void onClick(DialogInterface d, int which) {
                      LanguageModel item = LanguageLists.getSourceLanguages().get(which);
                      // A source equal to the current target is refused, and the dialog stays open
                      // because dismiss is skipped.
                      if (TextUtils.equals(TranslateFragment.getToLang(TranslateFragment.this), item.getCode())) {
                          Toast.makeText(TranslateFragment.getHostContext(TranslateFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                          return;
                      }
                      d.dismiss();
                      TranslateFragment.setFromLang(TranslateFragment.this, item.getCode());
                      TextView tv_language1 = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language1);
                      tv_language1.setText(item.getTitle());
                      // After a new source is chosen, the current input is translated again with
                      // the new pair.
                      TranslateFragment.translateInput(TranslateFragment.this);
                  }
              }).show();
          }
      });
      ((TextView) findCachedView(R.id.tv_language2)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              // The target-language dialog opens only after the ad, in case 2 of onAdFinished.
              TranslateFragment.setPendingAction(TranslateFragment.this, 2);
              TranslateFragment.runPendingAction(TranslateFragment.this);
          }
      });
      ((ImageView) findCachedView(R.id.iv_swap_language)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              TranslateFragment.setPendingAction(TranslateFragment.this, 4);
              TranslateFragment.runPendingAction(TranslateFragment.this);
          }
      });
      ((QMUIAlphaImageButton) findCachedView(R.id.btn_copy)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              TranslateFragment translateFragment = TranslateFragment.this;
              TextView tv_translate = (TextView) translateFragment.findCachedView(R.id.tv_translate);
              // The text is captured now, before the ad, so the copy uses what was on screen when
              // the user tapped.
              TranslateFragment.setTranslatedText(translateFragment, tv_translate.getText().toString());
              TranslateFragment.setPendingAction(TranslateFragment.this, 1);
              TranslateFragment.runPendingAction(TranslateFragment.this);
          }
      });
      ((QMUIAlphaImageButton) findCachedView(R.id.btn_translate)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              // Code 5 has no work of its own in onAdFinished; it breaks out to translateInput.
              TranslateFragment.setPendingAction(TranslateFragment.this, 5);
              TranslateFragment.runPendingAction(TranslateFragment.this);
          }
      });
      ((QMUIAlphaImageButton) findCachedView(R.id.btn_weight)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              TranslateFragment.setPendingAction(TranslateFragment.this, 10);
              TranslateFragment.runPendingAction(TranslateFragment.this);
          }
      });
  }

  /**
   * Empty input clears the result and returns before the limit check and the network call.
   */
  private final void translateText() {
      EditText et_translate = (EditText) findCachedView(R.id.et_translate);
      String content = et_translate.getText().toString();
      if (content.length() == 0) {
          TextView tv_translate = (TextView) findCachedView(R.id.tv_translate);
          tv_translate.setText("");
          return;
      }
      // 翻译次数达到上限时不再翻译
      String times = AdConfig.getExtraSlotId();
      PreferenceHelper helper = new PreferenceHelper(this.activity, "sp");
      if (TextUtils.isEmpty(times)) {
          // A missing "times" key reads as 1, so a first translation passes either limit above 1.
          if (helper.getInt("times", 1) >= 20) {
              helper.showBusyToast();
              return;
          }
      } else if (helper.getInt("times", 1) >= Integer.parseInt(times)) {
          helper.showBusyToast();
          return;
      }
      // The result arrives through the callback, which writes it into tv_translate; only onSuccess
      // is overridden here.
      BaiduTranslate.translateText(this, content, this.fromLang, this.toLang, new ResultCallback() {
          @Override
          public final void onSuccess(String result) {
              TextView tv_translate = (TextView) TranslateFragment.this.findCachedView(R.id.tv_translate);
              tv_translate.setText(result);
          }
      });
  }

  public void clearViewCache() {
      HashMap hashMap = this.viewCache;
      if (hashMap != null) {
          hashMap.clear();
      }
  }

  /**
   * Returns null when the fragment has no view yet or has lost it, so callers must run while the
   * view exists.
   */
  public View findCachedView(int id) {
      if (this.viewCache == null) {
          this.viewCache = new HashMap();
      }
      View childCache = (View) this.viewCache.get(Integer.valueOf(id));
      if (childCache == null) {
          View rootView = getView();
          if (rootView == null) {
              return null;
          }
          childCache = rootView.findViewById(id);
          // A null lookup result is stored too, but get returns null for it, so a missing id is
          // looked up again on each call.
          this.viewCache.put(Integer.valueOf(id), childCache);
      }
      return childCache;
  }

  @Override
  protected int getLayoutId() {
      return  R.layout.fragment_fanyi;
  }

  @Override
  protected void initData() {
      bindListeners();
  }

  @Override
  public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache after super.onDestroyView keeps a recreated view from receiving views
      // of the destroyed hierarchy.
      clearViewCache();
  }

  @Override
  protected void onAdFinished() {
      // Posting to the feed container defers the action to the UI thread, after the current
      // callback returns.
      findCachedView(R.id.fl_feed).post(new Runnable() {
          @Override
          public final void run() {
              if (TranslateFragment.getPendingAction(TranslateFragment.this) != -1) {
                  // Cases 1, 2, 10 and the default return at once; only cases 4 and 5 break out to
                  // translateInput at the end.
                  switch (TranslateFragment.getPendingAction(TranslateFragment.this)) {
                      case 1:
                          // If the snapshot is empty, a tip is shown over the feed container
                          // instead of copying.
                          if (TranslateFragment.getTranslatedText(TranslateFragment.this).length() > 0) {
                              App.getInstance().copyText(TranslateFragment.getTranslatedText(TranslateFragment.this));
                              return;
                          } else {
                              TranslateFragment.showTip(TranslateFragment.this, TranslateFragment.this.findCachedView(R.id.fl_feed), "没有可以复制的内容");
                              return;
                          }
                      case 2:
                          // The target list comes from getTargetLanguages() and the source list from getSourceLanguages(). A
                          // target equal to the current source is refused the same way.
                          new LanguageDialog(TranslateFragment.getHostActivity(TranslateFragment.this)).addItems(LanguageLists.getTargetLanguages(), new DialogInterface.OnClickListener() {
                              @Override
                              public final void onClick(DialogInterface d, int which) {
                                  LanguageModel item = LanguageLists.getTargetLanguages().get(which);
                                  if (TextUtils.equals(TranslateFragment.getFromLang(TranslateFragment.this), item.getCode())) {
                                      Toast.makeText(TranslateFragment.getHostContext(TranslateFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                      return;
                                  }
                                  d.dismiss();
                                  TranslateFragment.setToLang(TranslateFragment.this, item.getCode());
                                  TextView tv_language2 = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language2);
                                  tv_language2.setText(item.getTitle());
                                  TranslateFragment.translateInput(TranslateFragment.this);
                              }
                          }).show();
                          return;
                      case 4:
                          // A detected source has no fixed code to become the target, so the swap
                          // is refused and nothing is translated again.
                          if (TextUtils.equals(TranslateFragment.getFromLang(TranslateFragment.this), "auto")) {
                              TranslateFragment translateFragment = TranslateFragment.this;
                              TranslateFragment.showTip(translateFragment, translateFragment.findCachedView(R.id.fl_feed), "自动模式下不能进行转换");
                              return;
                          }
                          // 交换源语言与目标语言
                          String beforeFromLang = TranslateFragment.getFromLang(TranslateFragment.this);
                          TextView tv_language1 = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language1);
                          // The source label is saved before tv_language1 is overwritten on the
                          // next lines.
                          String beforeFromName = tv_language1.getText().toString();
                          TextView fromLanguageView = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language1);
                          TextView tv_language2 = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language2);
                          fromLanguageView.setText(tv_language2.getText());
                          TextView toLanguageView = (TextView) TranslateFragment.this.findCachedView(R.id.tv_language2);
                          toLanguageView.setText(beforeFromName);
                          TranslateFragment translateFragment2 = TranslateFragment.this;
                          // Codes are swapped after the labels. Example: from "zh", to "en"
                          // becomes from "en", to "zh", and then the input is translated again.
                          TranslateFragment.setFromLang(translateFragment2, TranslateFragment.getToLang(translateFragment2));
                          TranslateFragment.setToLang(TranslateFragment.this, beforeFromLang);
                          break;
                      case 5:
                          break;
                      case 10:
                          Fragment fragment = TranslateFragment.this;
                          Pair[] params = new Pair[0];
                          FragmentActivity hostActivity = fragment.requireActivity();
                          // Starts WeightActivity through Anko with no extras; requireActivity
                          // throws if the fragment is no longer attached.
                          AnkoInternals.internalStartActivity(hostActivity, WeightActivity.class, params);
                          return;
                      default:
                          return;
                  }
                  // Reached only from cases 4 and 5, so the input is translated with the current
                  // language pair.
                  TranslateFragment.translateInput(TranslateFragment.this);
              }
          }
      });
  }

}
