/*
 * Runs a push-to-talk voice translation chat. Pressing the record button asks for permissions,
 * opens a recording dialog and, under a usage limit, starts Translator recognition in the
 * direction set by the radio group. Releasing the button closes the dialog, shows a loading view
 * and stops recognition. The Translator callback then adds a chat bubble and scrolls to it, or
 * falls back to the prompt views. The dialog field links press and release, the translator and
 * adapter are built in initViews, and views are fetched through findCachedView.
 */
package com.telrivo.lan.tgf.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.adapter.TranslateVoiceAdapter;
import com.telrivo.lan.tgf.core.PreferenceHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.PermissionUtils;

import lib.voice.record.data.VoiceRecords;

import voice.translate.sdk.core.SpeechConfig;
import voice.translate.sdk.core.TranslateCallback;
import voice.translate.sdk.core.Translator;
import voice.translate.sdk.core.model.Language;
import voice.translate.sdk.core.model.TranslateResult;


import java.util.HashMap;

import translate.recognize.lib.model.TranslateVoiceModel;

import ucz.erkuhh.ozhaoz.R;

public final class TranslateVoiceActivity extends BaseAdActivity {

    /**
     * Created lazily by findCachedView; it maps boxed view ids to views, and values are cast on
     * read.
     */
    private HashMap viewCache;
    /**
     * Holds the chat bubbles and starts from VoiceRecords.getRecords(); it is null until initViews
     * assigns it.
     */
    private TranslateVoiceAdapter adapter;
    private Translator translator;
    /**
     * Non-null only from a granted press until the matching release. ACTION_UP acts only while it
     * is set.
     */
    private Dialog dialog;
    /**
     * Used as the recording dialog's title; a radio change replaces it with that button's text.
     */
    private String sourceLabel = "说中文";
    /**
     * Neither language field is reassigned in this class. Each press sets the direction by passing
     * the two in one order or the other.
     */
    private String fromLanguage = Language.Chinese.getCode();
    private String toLanguage = Language.English.getCode();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_voice;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) this.findCachedView(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TranslateVoiceActivity.this.finish();
            }
        });
        this.setupViews();
        // setupViews runs first but only registers listeners and hides the list, so the adapter is
        // ready before any result can arrive.
        this.adapter = new TranslateVoiceAdapter(VoiceRecords.getRecords());
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_translate_voice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        SpeechConfig config = new SpeechConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
        Translator speechTranslator = new Translator(this, config);
        this.translator = speechTranslator;
        if (speechTranslator != null) {
            speechTranslator.setCallback(new TranslateCallback() {
                @Override
                public final void onResult(int result, TranslateResult tResult) {
                    // Only a result of 0 is handled; for any other value the callback does
                    // nothing.
                    if (result == 0) {
                        TranslateVoiceActivity.this.hideLoading();
                        // An errorCode of 0 hides the prompt text, icon and wave and shows the
                        // conversation list.
                        if (tResult.getErrorCode() == 0) {
                            TextView showText = (TextView) TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            showText.setVisibility(View.GONE);
                            ImageView showImage = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                            showImage.setVisibility(View.GONE);
                            ImageView waveView = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                            waveView.setVisibility(View.GONE);
                            RecyclerView recycler = (RecyclerView) TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                            recycler.setVisibility(View.VISIBLE);
                            TranslateVoiceModel model;
                            // The bubble side follows the language reported in the result: the
                            // Chinese code gives the left layout and anything else gives the right
                            // one. For example, a result reporting the Chinese code lands on the
                            // left.
                            if (TextUtils.equals(tResult.getLanguage(), Language.Chinese.getCode())) {
                                model = new TranslateVoiceModel(R.layout.item_translate_voice_left);
                            } else {
                                model = new TranslateVoiceModel(R.layout.item_translate_voice_right);
                            }

                            model.setContent(tResult.getContent());
                            model.setTranslation(tResult.getTranslation());
                            TranslateVoiceAdapter adapter = TranslateVoiceActivity.this.adapter;
                            if (adapter != null) {
                                // addData appends at the end, so the scroll that follows brings
                                // the new bubble into view.
                                adapter.addData(model);
                            }

                            TranslateVoiceActivity.this.scrollRecyclerToEnd();
                        } else {
                            // The failure details go only to standard output; the user sees the
                            // prompt text and icon again with the list hidden.
                            String resultText = "最终识别结果：" + tResult.getContent();
                            System.out.println(resultText);
                            String errorText = "语音翻译出错 错误码：" + tResult.getErrorCode() + " 错误信息：" + tResult.getErrorMsg();
                            System.out.println(errorText);
                            TextView showText = (TextView) TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                            showText.setVisibility(View.VISIBLE);
                            ImageView showImage = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                            showImage.setVisibility(View.VISIBLE);
                            ImageView waveView = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                            waveView.setVisibility(View.GONE);
                            RecyclerView recycler = (RecyclerView) TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                            recycler.setVisibility(View.GONE);
                        }

                        // Runs after both branches, so the prompt text is reset even on success,
                        // while tv_show itself stays hidden.
                        TextView showText = (TextView) TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                        showText.setText("未识别到内容，请长按下方按钮");
                    }

                }
            });
        }

        this.showAdsWithDelay((FrameLayout) this.findCachedView(R.id.ad_container1), (FrameLayout) this.findCachedView(R.id.ad_container2));
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupViews() {
        // The list stays hidden until the first successful result makes it visible.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_translate_voice);
        recyclerView.setVisibility(View.GONE);
        ((RadioGroup) this.findCachedView(R.id.rg_translate_voice)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton button;

                // A change only updates the dialog title. The direction is read from
                // rb_translate_voice2's checked state at the moment of each press.
                switch (checkedId) {
                    case R.id.rb_translate_voice1:
                        button = (RadioButton) TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice1);
                        TranslateVoiceActivity.setSourceLabel(TranslateVoiceActivity.this, button.getText().toString());
                        break;
                    case R.id.rb_translate_voice2:
                        button = (RadioButton) TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice2);
                        TranslateVoiceActivity.setSourceLabel(TranslateVoiceActivity.this, button.getText().toString());
                }

            }
        });
        // Press starts recording, release stops it and waits for the translation
        ((QMUIAlphaImageButton) this.findCachedView(R.id.qib_record)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes DOWN, which is what lets this listener receive the
                // matching UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Asks for microphone and storage permissions together; only onGranted
                        // starts the recording flow.
                        PermissionUtils.requestPermission(TranslateVoiceActivity.getActivity(TranslateVoiceActivity.this), "录音翻译", new PermissionUtils.Callback() {
                            @Override
                            public final void onGranted() {
                                // The dialog is created before the limit check, so even when the
                                // limit refuses the press, the release still finds it and runs its
                                // dismiss and stop steps.
                                TranslateVoiceActivity.this.createRecordDialog();
                                ImageView imageView = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.iv_show);
                                imageView.setVisibility(View.GONE);
                                imageView = (ImageView) TranslateVoiceActivity.this.findCachedView(R.id.waveView);
                                imageView.setVisibility(View.VISIBLE);
                                TextView textView = (TextView) TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                                textView.setVisibility(View.VISIBLE);
                                textView = (TextView) TranslateVoiceActivity.this.findCachedView(R.id.tv_show);
                                textView.setText("正在听，请说中文或英文");
                                RecyclerView recycler = (RecyclerView) TranslateVoiceActivity.this.findCachedView(R.id.recycler_translate_voice);
                                recycler.setVisibility(View.GONE);
                                // Recordings are counted in the "sp" preferences and stop at the limit
                                PreferenceHelper helper = new PreferenceHelper(TranslateVoiceActivity.getActivity(TranslateVoiceActivity.this), "sp");
                                // Uses the same "sp" name and "times" key as
                                // TranslatePictureActivity, so both screens share one counter. A
                                // missing key reads as 1, allowing five presses here. After three
                                // picture translations it holds 4, so two presses reach 6 and the
                                // next is refused.
                                if (helper.getInt("times", 1) >= 6) {
                                    TranslateVoiceActivity.this.hideLoading();
                                    helper.showBusyToast();
                                } else {
                                    RadioButton voice2Button = (RadioButton) TranslateVoiceActivity.this.findCachedView(R.id.rb_translate_voice2);
                                    Translator translator;
                                    // With the second button checked, recognition starts as (to,
                                    // from), which is English to Chinese with the defaults.
                                    // Otherwise it runs Chinese to English.
                                    if (voice2Button.isChecked()) {
                                        translator = TranslateVoiceActivity.this.translator;
                                        if (translator != null) {
                                            translator.startRecognition(TranslateVoiceActivity.getToLanguage(TranslateVoiceActivity.this), TranslateVoiceActivity.getFromLanguage(TranslateVoiceActivity.this));
                                        }
                                    } else {
                                        translator = TranslateVoiceActivity.this.translator;
                                        if (translator != null) {
                                            translator.startRecognition(TranslateVoiceActivity.getFromLanguage(TranslateVoiceActivity.this), TranslateVoiceActivity.getToLanguage(TranslateVoiceActivity.this));
                                        }
                                    }

                                    // The counter goes up when recognition starts, not when a
                                    // result arrives.
                                    helper.putInt("times", helper.getInt("times", 1) + 1);
                                }
                            }
                        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A null dialog means no recording was opened by the press, so the release
                        // neither shows loading nor stops anything.
                        if (TranslateVoiceActivity.this.dialog != null) {
                            Dialog dialog = TranslateVoiceActivity.this.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            TranslateVoiceActivity.this.showLoading("翻译中");
                            // Cleared so that only the next granted press can arm another stop.
                            TranslateVoiceActivity.this.dialog = null;
                            Translator translator = TranslateVoiceActivity.this.translator;
                            if (translator != null) {
                                translator.stopRecognition();
                            }
                        }
                }

                return true;
            }
        });
    }

    /**
     * Called only after addData, so the item count is at least 1. With n items it scrolls to
     * position n - 1.
     */
    private final void scrollRecyclerToEnd() {
        if (this.adapter != null) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_translate_voice);
            recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
        }

    }

    private final void createRecordDialog() {
        // Each press builds a new dialog and replaces the field. The CustomDialog style and
        // dialog_voice layout provide its look.
        this.dialog = new Dialog(this, R.style.CustomDialog);
        Dialog recordDialog = this.dialog;
        recordDialog.setContentView(R.layout.dialog_voice);
        recordDialog = this.dialog;
        TextView titleView = (TextView) recordDialog.findViewById(R.id.tv_title);
        // The title is the text of the last checked radio button, or the default label before any
        // change.
        titleView.setText(this.sourceLabel);
        // Glide loads the animated record resource into the dialog's image view.
        RequestBuilder<Drawable> request = Glide.with(this).load(R.mipmap.ic_record_gif);
        recordDialog = this.dialog;
        request.into((ImageView) recordDialog.findViewById(R.id.iv_record));
        recordDialog.show();
    }

    // Caches views looked up by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessors let the anonymous listener classes read private fields and the inherited
     * activity.
     */
    public static final String getFromLanguage(TranslateVoiceActivity activity) {
        return activity.fromLanguage;
    }

    public static final String getToLanguage(TranslateVoiceActivity activity) {
        return activity.toLanguage;
    }

    public static final Activity getActivity(TranslateVoiceActivity activity) {
        return activity.activity;
    }

    public static final void setSourceLabel(TranslateVoiceActivity activity, String sourceLabel) {
        activity.sourceLabel = sourceLabel;
    }
}
