/*
 * Shows a picture translated by BaiduTranslate and lets the user export the result as a JPEG.
 * initViews checks the three extras and a usage counter kept in preferences, then translate sends
 * the image off and starts the ads. On success the JSON reply is parsed with Gson, the base64
 * image it carries is decoded into the PhotoView, and the export button appears. Export asks for
 * storage permission, writes the JPEG on a worker thread and reports back on the UI thread. Views
 * are fetched through findCachedView, which keeps each looked-up view in viewCache.
 */
package com.telrivo.lan.tgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.baidu.BaiduTranslate;
import com.telrivo.lan.tgf.baidu.ResultCallback;
import com.telrivo.lan.tgf.core.BitmapUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.PermissionUtils;
import com.telrivo.lan.tgf.core.PreferenceHelper;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import com.telrivo.lan.tgf.entity.PictureTranslateModel;

import ucz.erkuhh.ozhaoz.R;

/**
 * Shows a picture translated through BaiduTranslate. It needs the picturePath, languageFrom and
 * languageTo extras, all non-empty, which start supplies.
 */
public final class TranslatePictureActivity extends BaseAdActivity {

    /**
     * Created lazily by findCachedView; keys are boxed view ids, and values are cast back to View
     * on read because the map is raw.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_translate_picture;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qib_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TranslatePictureActivity.this.finish();
            }
        });
        String path = this.getIntent().getStringExtra("picturePath");
        boolean isPathNull = path == null || path.length() == 0;
        String lFrom = this.getIntent().getStringExtra("languageFrom");
        // Both flags start true, so a null extra counts as missing and only a non-null string has
        // its length checked.
        boolean isLFromNull = true;
        boolean isLToNull = true;
        if (lFrom != null) {
            isLFromNull = lFrom.length() == 0;
        }

        String lTo = this.getIntent().getStringExtra("languageTo");
        if (lTo != null) {
            isLToNull = lTo.length() == 0;
        }

        if (!isPathNull && !isLFromNull && !isLToNull) {
            // Translations are counted in the "sp" preferences and stop at the limit
            PreferenceHelper helper = new PreferenceHelper(this.activity, "sp");
            // A missing key reads as 1. Reads of 1 through 19 pass and store 2 through 20, so 19
            // translations run before a read of 20 stops the next one.
            if (helper.getInt("times", 1) >= 20) {
                helper.showBusyToast();
                return;
            }

            // The count goes up before the request is sent, so a translation that later fails
            // still counts.
            helper.putInt("times", helper.getInt("times", 1) + 1);
            this.translate(path, lFrom, lTo);
            // Ads start right after the async request is sent, whatever the request returns.
            this.showAdsWithDelay((FrameLayout)this.findCachedView(R.id.ad_container1), (FrameLayout)this.findCachedView(R.id.ad_container2));
        } else {
            Toast.makeText(this, "翻译参数错误！", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * Shows a loading view the user cannot cancel, then hands the image path and both language
     * codes to translateImage; every callback path hides the loading view first.
     */
    private final void translate(String path, String lFrom, String lTo) {
        this.showLoadingUncancelable("正在翻译...");
        BaiduTranslate.translateImage(this, path, lFrom, lTo, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                TranslatePictureActivity.this.hideLoading();

                try {
                    PictureTranslateModel model = new Gson().fromJson(result, PictureTranslateModel.class);
                    // An error_code of 0 means success. Any other code shows error_msg and closes
                    // the screen.
                    if (model.getError_code() == 0) {
                        PictureTranslateModel.DataModel data = model.getData();
                        String bitmapBase64 = data.getPasteImg();
                        // A null model or a null data object throws inside the try, and the catch
                        // turns that into the failure toast and finish.
                        Bitmap bitmap = BitmapUtil.decodeBase64Bitmap(bitmapBase64);
                        ((PhotoView)TranslatePictureActivity.this.findCachedView(R.id.photo_view)).setImageBitmap(bitmap);
                        QMUIAlphaImageButton exportButton = (QMUIAlphaImageButton)TranslatePictureActivity.this.findCachedView(R.id.qib_export);
                        // The export button is shown only after a decode succeeds, and its
                        // listener captures this bitmap, so an export always has an image to save.
                        exportButton.setVisibility(View.VISIBLE);
                        ((QMUIAlphaImageButton)TranslatePictureActivity.this.findCachedView(R.id.qib_export)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                PermissionUtils.requestPermission(TranslatePictureActivity.getActivity(TranslatePictureActivity.this), TranslatePictureActivity.this.getString(R.string.permission_storage), new PermissionUtils.Callback() {
                                    @Override
                                    public final void onGranted() {
                                        TranslatePictureActivity.this.showLoadingUncancelable("导出中...");
                                        // The JPEG is written on a new thread so disk work stays
                                        // off the UI thread. hideLoading and the toast are posted
                                        // back with runOnUiThread because they touch views.
                                        new Thread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                BitmapUtil.saveJpegToDefaultDir(TranslatePictureActivity.getContext(TranslatePictureActivity.this), bitmap);
                                                TranslatePictureActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        TranslatePictureActivity.this.hideLoading();
                                                        Toast.makeText(TranslatePictureActivity.getContext(TranslatePictureActivity.this), "图片导出成功~", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        }).start();
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    } else {
                        Toast.makeText(TranslatePictureActivity.getContext(TranslatePictureActivity.this), model.getError_msg(), Toast.LENGTH_SHORT).show();
                        TranslatePictureActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Covers parse and decode failures alike: the trace is printed, a toast is
                    // shown and the activity finishes.
                    e.printStackTrace();
                    Toast.makeText(TranslatePictureActivity.getContext(TranslatePictureActivity.this), "识别失败！", Toast.LENGTH_SHORT).show();
                    TranslatePictureActivity.this.finish();
                }

            }

            @Override
            public void onError(String msg) {
                // Unlike a non-zero error_code, a transport error leaves the screen open after the
                // toast.
                TranslatePictureActivity.this.hideLoading();
                Toast.makeText(TranslatePictureActivity.getContext(TranslatePictureActivity.this), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static accessors give the anonymous inner classes the activity and context fields inherited
     * from the base class.
     */
    public static final Activity getActivity(TranslatePictureActivity activity) {
        return activity.activity;
    }

    public static final Context getContext(TranslatePictureActivity activity) {
        return activity.context;
    }

    // Caches views looked up by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // On the first call for an id, the view is found and stored; later calls return the same
        // instance without searching the hierarchy. A null result is stored too, but it reads back
        // as null, so the lookup is repeated.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Does nothing for a null context. The three keys here must match the ones initViews reads.
     */
    public static void start(Context context, String path, String lFrom, String lTo) {
        if (context != null) {
            AnkoInternals.internalStartActivity(context, TranslatePictureActivity.class, new Pair[]{TuplesKt.to("picturePath", path), TuplesKt.to("languageFrom", lFrom), TuplesKt.to("languageTo", lTo)});
        }

    }
}
