/*
 * Shows a picture whose path arrives in the launching intent, extracts its text, and puts the
 * result in an editable box that can be copied or shared. initViews loads the picture, then
 * recognizeImageText checks and raises a use counter kept in preferences, shows a loading state
 * and starts ExtractTask on a new thread. That task reads and encodes the file off the main
 * thread. It then returns to the main thread to call the OCR service, whose callback hides the
 * loading state and either fills the box or shows a tip. getView caches view lookups for every
 * step, and the static helpers let the inner classes reach the activity's members.
 */
package com.telrivo.lan.tgf.activity;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.FileUtil;
import com.telrivo.lan.tgf.core.PreferenceHelper;
import com.telrivo.lan.tgf.baidu.BaiduOcr;
import com.telrivo.lan.tgf.core.baidu.ImageEncoder;
import com.telrivo.lan.tgf.baidu.ResultCallback;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import ucz.erkuhh.ozhaoz.R;

public final class DistinguishActivity extends BaseAdActivity {

    /**
     * Maps view ids to views found by getView; it is created on first use.
     */
    private HashMap viewCache;

    /**
     * Function: 识别图片中的文字
     *
     * @param target 图片路径
     */
    private void recognizeImageText(String target) {
        // The "times" counter is stored under the "sp" preferences name and reads as 1 when
        // absent; the translation screen checks the same key.
        PreferenceHelper helper = new PreferenceHelper(this.activity, "sp");
        // With the default of 1, five extractions pass while the stored value climbs from 2 to 6.
        // Once it reads 6, the busy toast is shown and nothing else happens.
        if (helper.getInt("times", 1) >= 6) {
            helper.showBusyToast();
            return;
        }
        // The counter is raised before the work starts, so a run that later fails on the file or
        // the service still uses up one attempt.
        helper.putInt("times", helper.getInt("times", 1) + 1);
        // Each outcome of ExtractTask, whether a file error, a service error or a result, hides
        // this loading state again.
        DistinguishActivity.this.showLoading("正在提取...");
        // Reads and recognizes the picture on a background thread.
        new Thread(new DistinguishActivity.ExtractTask(target)).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distinguish;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.getView(R.id.topBar)).setTitle("图片文字提取");
        ((QMUITopBarLayout) this.getView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DistinguishActivity.this.finish();
            }
        });

        // The path comes from the "PicturePath" extra; a missing or empty value closes the screen
        // without loading ads or starting recognition.
        String picturePath = this.getIntent().getStringExtra("PicturePath");
        boolean isEmpty = picturePath == null || picturePath.length() == 0;
        if (isEmpty) {
            this.finish();
        } else {
            this.showAdsWithDelay((FrameLayout) this.getView(R.id.ad_container1), (FrameLayout) this.getView(R.id.ad_container2));
            // Glide loads the picture asynchronously, so showing it and recognizing its text
            // proceed independently.
            Glide.with(this).load(picturePath).into((ImageView) this.getView(R.id.iv_picture));
            this.recognizeImageText(picturePath);
            // Lets the text box scroll by itself while its parent would otherwise take the touch.
            ((EditText) this.getView(R.id.et_distinguish)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // The parent is asked to stop intercepting only while the box holds more text
                    // than it shows; otherwise the gesture is left to the parent.
                    if (DistinguishActivity.canScrollEditText(DistinguishActivity.this)) {
                        ((EditText) DistinguishActivity.this.getView(R.id.et_distinguish)).getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        // Touch handling goes back to the parent when the finger lifts.
                        if (action == MotionEvent.ACTION_UP) {
                            ((EditText) DistinguishActivity.this.getView(R.id.et_distinguish)).getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false lets the EditText still process every touch itself, so its
                    // own scrolling and cursor placement keep working.
                    return false;
                }
            });

            ((QMUIAlphaImageButton) this.getView(R.id.btn_copy_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    String content = ((EditText) DistinguishActivity.this.getView(R.id.et_distinguish)).getText().toString();
                    // Copy and share read the box's current text, which may be the recognized
                    // result or the user's later edits.
                    boolean contentEmpty = content.length() == 0;
                    if (contentEmpty) {
                        showTopBarWarning(DistinguishActivity.this, DistinguishActivity.this.getView(R.id.topBar), "无内容可复制");
                    } else {
                        App.getInstance().copyText(content);
                    }

                }
            });
            ((QMUIAlphaImageButton) this.getView(R.id.btn_share_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    String content = ((EditText) DistinguishActivity.this.getView(R.id.et_distinguish)).getText().toString();
                    boolean contentEmpty = content.length() == 0;
                    if (contentEmpty) {
                        showTopBarWarning(DistinguishActivity.this, DistinguishActivity.this.getView(R.id.topBar), "无内容可分享");
                    } else {
                        FileUtil.shareText(DistinguishActivity.this, content);
                    }

                }
            });
        }
    }

    /**
     * Whether the text box holds more text than its visible area shows.
     */
    private final boolean isEditTextOverflowing() {
        EditText editText = (EditText) this.getView(R.id.et_distinguish);
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        // The layout height is the full height of the laid-out text; the visible height is the box
        // height minus its compound padding at top and bottom.
        int contentHeight = layout.getHeight();
        int visibleHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int bottom = contentHeight - visibleHeight;
        // Example: text 500 px high in a 300 px visible area gives bottom 200, so at scrollY 0 the
        // test 0 < 199 returns true. Text 200 px high in the same area gives bottom -100, and at
        // scrollY 0 both tests fail, returning false.
        return bottom != 0 && (scrollY > 0 || scrollY < bottom - 1);
    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss; a null result is
     * stored but looked up again on the next call, since the map then returns null.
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
     * These static wrappers give the anonymous listeners and the inner task access to private
     * members of the activity.
     */
    public static final boolean canScrollEditText(DistinguishActivity host) {
        return host.isEditTextOverflowing();
    }

    public static final void showTopBarMessage(DistinguishActivity host, View parentView, String tip) {
        host.showSuccessTip(parentView, tip);
    }

    public static final void showTopBarWarning(DistinguishActivity host, View parentView, String tip) {
        host.showWarningTip(parentView, tip);
    }

    /**
     * Runs on the background thread.
     */
    private final class ExtractTask implements Runnable {
        private final String path;

        ExtractTask(String path) {
            this.path = path;
        }

        /**
         * Reading the file and encoding the bytes run on the background thread; every UI change,
         * including the OCR call, is posted back with runOnUiThread.
         */
        public final void extract() {
            byte[] bytes = FileUtil.readFileBytes(path);
            // A null byte array means the file could not be read: the loading state is cleared, a
            // message is shown on the main thread, and no request is made.
            if (bytes == null) {
                DistinguishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        DistinguishActivity.this.hideLoading();
                        showTopBarMessage(DistinguishActivity.this,
                                DistinguishActivity.this.getView(R.id.topBar),
                                "文件错误");
                    }
                });
                return;
            }
            // Declared final so the posted runnable can capture the encoded image.
            final String encoded = ImageEncoder.encode(bytes);
            DistinguishActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Both callback branches hide the loading state before showing anything, and
                    // the error branch shows the service's own message.
                    BaiduOcr.recognizeText(DistinguishActivity.this, encoded, new ResultCallback() {
                        @Override
                        public void onError(String msg) {
                            DistinguishActivity.this.hideLoading();
                            showTopBarMessage(DistinguishActivity.this,
                                    DistinguishActivity.this.getView(R.id.topBar),
                                    msg
                            );
                        }

                        @Override
                        public void onSuccess(String result) {
                            DistinguishActivity.this.hideLoading();
                            // An empty result leaves the box's text unchanged and shows a warning
                            // instead.
                            boolean resultEmpty = result.length() == 0;
                            if (resultEmpty) {
                                showTopBarWarning(DistinguishActivity.this,
                                        DistinguishActivity.this.getView(R.id.topBar),
                                        "未识别到内容"
                                );
                            } else {
                                ((EditText) DistinguishActivity.this.getView(R.id.et_distinguish)).setText(result);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void run() {
            // run delegates to extract, so the whole task runs on the thread started in
            // recognizeImageText.
            this.extract();
        }
    }
}
