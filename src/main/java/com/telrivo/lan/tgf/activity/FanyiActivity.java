/*
 * Translates text typed into an input box between languages picked from two lists, and offers
 * copy, share, clear and swap, plus links to photo and voice translation. Most button clicks pass
 * through one gate: they record an action in mode, and the runnable posted in onAdFinished reads
 * mode and dispatches on it. Choosing the source language is the exception and acts immediately.
 * translateInput checks the shared "times" counter against a limit, sends the input with the
 * current language codes to the translation service, and writes the reply into the output view.
 * Static accessors let listeners and the callback reach private fields, and getView caches view
 * lookups.
 */
package com.telrivo.lan.tgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.base.AdConfig;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.FileUtil;
import com.telrivo.lan.tgf.core.PreferenceHelper;
import com.telrivo.lan.tgf.baidu.BaiduTranslate;
import com.telrivo.lan.tgf.baidu.ResultCallback;
import com.telrivo.lan.tgf.view.LanguageDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import language.support.data.lists.LanguageLists;

import org.jetbrains.anko.internals.AnkoInternals;

import com.telrivo.lan.tgf.entity.LanguageModel;

import ucz.erkuhh.ozhaoz.R;

/**
 * Text translation screen. Each button stores an action code in mode and asks for the pending
 * action to run; onAdFinished then carries out that code. sourceLang and targetLang hold
 * language codes, and a source of "auto" cannot be swapped.
 */
public final class FanyiActivity extends BaseAdActivity {
    /**
     * Action codes read by onAdFinished: 0 clear, 1 copy, 2 choose target language, 3 share, 4
     * swap, 5 translate, 8 photo, 9 voice. -1 does nothing.
     */
    private int mode;
    /**
     * Starts as "auto", which the swap action refuses; the source dialog can replace it with any
     * listed code.
     */
    private String sourceLang = "auto";
    /**
     * Initial target code; it is changed by the target dialog or by a swap.
     */
    private String targetLang = "vie";
    /**
     * Snapshot of the translated output taken when copy or share is pressed, and read later by
     * actions 1 and 3.
     */
    private String text = "";
    private HashMap viewCache;

    private void setupClickListeners() {
        ((TextView) this.getView(R.id.tv_language1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                (new LanguageDialog(FanyiActivity.getHostActivity(FanyiActivity.this))).addItems(LanguageLists.getSourceLanguages(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int what) {
                        final LanguageModel language = LanguageLists.getSourceLanguages().get(what);
                        // Picking the language already used as the target shows a toast and leaves
                        // the dialog open. Only a different choice dismisses the dialog, updates
                        // the code and label, and translates again.
                        boolean sameLanguage = TextUtils.equals(FanyiActivity.getTargetLang(FanyiActivity.this), language.getCode());
                        if (sameLanguage) {
                            Toast.makeText(getContext(FanyiActivity.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            setSourceLang(FanyiActivity.this, language.getCode());
                            TextView languageView = (TextView) FanyiActivity.this.getView(R.id.tv_language1);
                            languageView.setText(language.getTitle());
                            triggerTranslate(FanyiActivity.this);
                        }
                    }
                }).show();
            }
        });
        ((TextView) this.getView(R.id.tv_language2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Unlike the source language, which is handled directly above, choosing the target
                // language goes through the action gate.
                setMode(FanyiActivity.this, 2);
                runModeAction(FanyiActivity.this);
            }
        });
        ((ImageView) this.getView(R.id.iv_swap_language)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setMode(FanyiActivity.this, 4);
                runModeAction(FanyiActivity.this);
            }
        });

        ((QMUIAlphaImageButton) this.getView(R.id.btn_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FanyiActivity host = FanyiActivity.this;
                // The output text is captured at click time, so the copy acts on what was shown
                // when the button was pressed.
                TextView translatedView = (TextView) FanyiActivity.this.getView(R.id.tv_translate);
                FanyiActivity.setText(host, translatedView.getText().toString());
                setMode(FanyiActivity.this, 1);
                runModeAction(FanyiActivity.this);
            }
        });
        ((QMUIAlphaImageButton) this.getView(R.id.btn_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // As with copy, the shared text is fixed at the moment of the click.
                FanyiActivity host = FanyiActivity.this;
                TextView translatedView = (TextView) FanyiActivity.this.getView(R.id.tv_translate);
                FanyiActivity.setText(host, translatedView.getText().toString());
                setMode(FanyiActivity.this, 3);
                runModeAction(FanyiActivity.this);
            }
        });
        ((QMUIAlphaImageButton) this.getView(R.id.btn_translate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setMode(FanyiActivity.this, 5);
                runModeAction(FanyiActivity.this);
            }
        });
        ((QMUIAlphaImageButton) this.getView(R.id.btn_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setMode(FanyiActivity.this, 0);
                runModeAction(FanyiActivity.this);
            }
        });
        ((QMUIAlphaImageButton) this.getView(R.id.btn_photo_translate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setMode(FanyiActivity.this, 8);
                runModeAction(FanyiActivity.this);
            }
        });
        ((QMUIAlphaImageButton) this.getView(R.id.btn_voice_translate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setMode(FanyiActivity.this, 9);
                runModeAction(FanyiActivity.this);
            }
        });
    }

    /**
     * Reads the input; for empty input it clears the output and returns before any limit check or
     * request.
     */
    private final void translateInput() {
        EditText editText = (EditText) this.getView(R.id.et_translate);
        String inputText = editText.getText().toString();
        boolean inputEmpty = inputText.length() == 0;
        if (inputEmpty) {
            ((TextView) this.getView(R.id.tv_translate)).setText("");
        } else {
            // Stop once the use count reaches the configured limit, or 20 when none is set.
            String adId = AdConfig.getExtraSlotId();
            PreferenceHelper helper = new PreferenceHelper(this.activity, "sp");
            if (TextUtils.isEmpty(adId)) {
                // Example: with no configured value, a stored count of 20 shows the toast, while a
                // count of 19 lets the request go ahead. This method reads the count but does not
                // raise it.
                if (helper.getInt("times", 1) >= 20) {
                    helper.showBusyToast();
                    return;
                }
            } else {
                String ads = adId;
                // Here the slot id is used as the numeric limit, so it must be a decimal integer
                // string, because Integer.parseInt throws NumberFormatException otherwise.
                boolean limitReached = helper.getInt("times", 1) >= Integer.parseInt(ads);
                if (limitReached) {
                    helper.showBusyToast();
                    return;
                }
            }
            // Only onSuccess is overridden, and its reply replaces the output text; the language
            // codes are read at the moment of the call.
            BaiduTranslate.translateText(this, inputText, this.sourceLang, this.targetLang, new ResultCallback() {
                @Override
                public final void onSuccess(String result) {
                    TextView translatedView = (TextView) FanyiActivity.this.getView(R.id.tv_translate);
                    translatedView.setText(result);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fanyi;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.getView(R.id.topBar)).setTitle("文字翻译");
        ((QMUITopBarLayout) this.getView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FanyiActivity.this.finish();
            }
        });
        // Listeners are attached after the top bar is set up, and getView resolves each view on
        // first use.
        setupClickListeners();
    }

    /**
     * Runs the action chosen by the last button press.
     */
    @Override
    protected void onAdFinished() {
        // Posting to the top bar runs the dispatch on the main thread after the current message,
        // so the dialogs, toasts and view updates below happen on the main thread whichever thread
        // this callback arrives on.
        this.getView(R.id.topBar).post(new Runnable() {
            @Override
            public final void run() {
                int currentMode;
                // Codes without a case, such as 6 or 7, fall through the switch and do nothing,
                // just like -1.
                if ((currentMode = FanyiActivity.this.mode) != -1) {
                    switch (currentMode) {
                        case 0:
                            ((EditText) FanyiActivity.this.getView(R.id.et_translate)).setText("");
                            break;
                        case 1:
                            // Copy and share use the text captured at click time and show a hint
                            // when it is empty. Returning here only ends run, which has the same
                            // effect as the break used elsewhere.
                            boolean hasCopyText = FanyiActivity.this.text.length() > 0;
                            if (hasCopyText) {
                                App.getInstance().copyText(FanyiActivity.this.text);
                                return;
                            }

                            showHint(FanyiActivity.this, FanyiActivity.this.getView(R.id.fl_root), "没有可以复制的内容");
                            break;
                        case 2:
                            (new LanguageDialog(FanyiActivity.getHostActivity(FanyiActivity.this))).addItems(LanguageLists.getTargetLanguages(), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    final LanguageModel language = LanguageLists.getTargetLanguages().get(which);
                                    boolean sameLanguage = TextUtils.equals(FanyiActivity.getSourceLang(FanyiActivity.this), language.getCode());
                                    if (sameLanguage) {
                                        Toast.makeText(getContext(FanyiActivity.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        dialog.dismiss();
                                        setTargetLang(FanyiActivity.this, language.getCode());
                                        TextView languageView = (TextView) FanyiActivity.this.getView(R.id.tv_language2);
                                        languageView.setText(language.getTitle());
                                        triggerTranslate(FanyiActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        case 3:
                            boolean hasShareText = FanyiActivity.this.text.length() > 0;
                            if (hasShareText) {
                                FileUtil.shareText(FanyiActivity.getHostActivity(FanyiActivity.this), FanyiActivity.this.text);
                                return;
                            }

                            showHint(FanyiActivity.this, FanyiActivity.this.getView(R.id.fl_root), "没有可以分享的内容");
                            break;
                        case 4:
                            // With the source set to "auto" there is no concrete language to move
                            // to the target side, so the swap stops with a hint.
                            boolean isAuto = TextUtils.equals(FanyiActivity.this.sourceLang, "auto");
                            if (isAuto) {
                                showHint(FanyiActivity.this, FanyiActivity.this.getView(R.id.fl_root), "自动模式下不能进行转换");
                                return;
                            }

                            // Example: source "en" and target "vie" become source "vie" and target
                            // "en". The labels are swapped through oldSourceTitle, and then the
                            // input is translated again with the new pair.
                            String oldSourceLang = FanyiActivity.this.sourceLang;
                            String oldSourceTitle = ((TextView) FanyiActivity.this.getView(R.id.tv_language1)).getText().toString();
                            TextView sourceView = (TextView) FanyiActivity.this.getView(R.id.tv_language1);
                            sourceView.setText(((TextView) FanyiActivity.this.getView(R.id.tv_language2)).getText());
                            TextView targetView = (TextView) FanyiActivity.this.getView(R.id.tv_language2);
                            targetView.setText(oldSourceTitle);
                            FanyiActivity.this.sourceLang = FanyiActivity.this.targetLang;
                            FanyiActivity.this.targetLang = oldSourceLang;
                            triggerTranslate(FanyiActivity.this);
                            break;
                        case 5:
                            triggerTranslate(FanyiActivity.this);
                            break;
                        case 8:
                            // The photo screen is opened with the extra TYPE set to 1.
                            AnkoInternals.internalStartActivity(FanyiActivity.this, TranslatePhotographActivity.class, new Pair[]{TuplesKt.to("TYPE", 1)});
                            break;
                        case 9:
                            // The voice screen gets no extras; as the last case, it needs no
                            // break.
                            AnkoInternals.internalStartActivity(FanyiActivity.this, TranslateVoiceActivity.class, new Pair[0]);
                    }
                }

            }
        });
    }

    /**
     * Uses the same id-to-view cache as DistinguishActivity: findViewById runs on a miss, and a
     * null result is looked up again on the next call.
     */
    public View getView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }


    /**
     * Static accessors give the anonymous listeners, dialogs and callback access to private fields
     * and methods.
     */
    public static final String getSourceLang(FanyiActivity activity) {
        return activity.sourceLang;
    }

    public static final String getTargetLang(FanyiActivity activity) {
        return activity.targetLang;
    }

    public static final Activity getHostActivity(FanyiActivity f) {
        return f.activity;
    }

    public static final Context getContext(FanyiActivity activity) {
        return activity.context;
    }

    /**
     * Sets the action code that the runnable posted in onAdFinished reads.
     */
    public static final void setMode(FanyiActivity activity, int mode) {
        activity.mode = mode;
    }

    public static final void setText(FanyiActivity activity, String text) {
        activity.text = text;
    }

    public static final void setSourceLang(FanyiActivity activity, String sourceLang) {
        activity.sourceLang = sourceLang;
    }

    public static final void setTargetLang(FanyiActivity activity, String targetLang) {
        activity.targetLang = targetLang;
    }

    /**
     * The empty-text hints and the refused swap both use the success tip style.
     */
    public static final void showHint(FanyiActivity activity, View parent, String content) {
        activity.showSuccessTip(parent, content);
    }

    /**
     * Every button except the source language picker calls this after setting mode.
     */
    public static final void runModeAction(FanyiActivity activity) {
        activity.showAdThenRun();
    }

    /**
     * Called after every language change and by action 5, so each of these repeats the limit check
     * and sends a new request.
     */
    public static final void triggerTranslate(FanyiActivity activity) {
        activity.translateInput();
    }
}
