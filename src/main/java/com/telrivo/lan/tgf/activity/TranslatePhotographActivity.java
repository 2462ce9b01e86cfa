/*
 * Camera screen that shows a live preview, takes a picture and then either returns the picture
 * path to the caller or opens TranslatePictureActivity with it. initViews reads the "Type" extra
 * and wires the back, flash and shutter buttons. If camera permission is held, it starts the
 * CameraController at once; otherwise it shows a start button that requests the permission and
 * starts the camera on grant. The language choosers and swap button are wired only when Type is
 * not 0. Views come through findCachedView, and onDestroy releases the camera.
 */
package com.telrivo.lan.tgf.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.baidu.CameraController;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import com.hjq.permissions.XXPermissions;


import java.util.HashMap;

import language.support.data.lists.LanguageLists;
import com.telrivo.lan.tgf.view.LanguageDialog;

import com.quexin.pickmedialib.util.PermissionUtils;

import com.telrivo.lan.tgf.entity.LanguageModel;

import ucz.erkuhh.ozhaoz.R;

public final class TranslatePhotographActivity extends BaseAdActivity {
	/**
	 * Maps view ids to found views for findCachedView; it is created on first use and never
	 * cleared.
	 */
	private HashMap viewIdCache;
	private CameraController camera;
	/**
	 * Language codes handed to TranslatePictureActivity; only the two language dialogs and the
	 * swap button change them, and "auto" as the source blocks the swap.
	 */
	private String fromLanguage = "auto";
	private String toLanguage = "en";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_baidu_translate_photograph;
	}

	@Override
	protected void initViews() {
		RelativeLayout rlPhotograph;
		QMUIAlphaImageButton qibStart;
		TextView tvPermission;
		TextureView txtView;

		// Type 0: the picture path is returned to the caller instead of opening the translation screen
		final int type = getIntent().getIntExtra("Type", 1);
		rlPhotograph = (RelativeLayout) findCachedView(R.id.rl_photograph);
		// With Type 0 the photograph row is hidden, and the language controls further down are
		// left without listeners.
		rlPhotograph.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
		((QMUIAlphaImageButton) findCachedView(R.id.qib_back)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				finish();
			}
		});

		((QMUIAlphaImageButton) findCachedView(R.id.qib_flash)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				// The flash state lives in the button's selected flag, not in a field. Before the
				// camera exists, the icon changes but no camera receives the setting.
				QMUIAlphaImageButton qibFlash = (QMUIAlphaImageButton) findCachedView(R.id.qib_flash);
				qibFlash.setSelected(!qibFlash.isSelected());
				if (qibFlash.isSelected()) {
					qibFlash.setImageResource(R.mipmap.ic_photograph_flash_t);
					CameraController camera = TranslatePhotographActivity.this.camera;
					if (camera != null) {
						camera.setFlash(true);
					}
				} else {
					qibFlash.setImageResource(R.mipmap.ic_photograph_flash_f);
					CameraController camera2 = TranslatePhotographActivity.this.camera;
					if (camera2 != null) {
						camera2.setFlash(false);
					}
				}
			}
		});
		((QMUIAlphaImageButton) findCachedView(R.id.qib_photograph)).setOnClickListener(
				new View.OnClickListener() {
					public final void onClick(View view) {
						// Tapping the shutter before any camera exists does nothing.
						CameraController camera = TranslatePhotographActivity.this.camera;
						if (camera != null) {
							camera.takePicture();
						}
					}
				});
		// Both branches end with the same preview setup and picture callback: this branch runs it
		// now, and the other waits for onGranted below.
		if (hasCameraPermission()) {
			txtView = (TextureView) findCachedView(R.id.texture_view);
			txtView.setVisibility(View.VISIBLE);
			QMUIAlphaImageButton qibPhotograph = (QMUIAlphaImageButton) findCachedView(R.id.qib_photograph);
			qibPhotograph.setVisibility(View.VISIBLE);
			qibStart = (QMUIAlphaImageButton) findCachedView(R.id.qib_start);
			qibStart.setVisibility(View.GONE);
			tvPermission = (TextView) findCachedView(R.id.tv_permission);
			tvPermission.setVisibility(View.GONE);
			this.camera = new CameraController(this, txtView);
			CameraController camera = this.camera;
			if (camera != null) {
				camera.start();
			}
			camera = this.camera;
			if (camera != null) {
				// The callback is set after start(), and every delivered picture ends the activity
				// through finish().
				camera.setPictureCallback(new CameraController.PictureCallback() {
					public void onPictureTaken(String picturePath) {
						// With Type 0 the path goes back as a RESULT_OK result. Any other value,
						// including the default of 1 when no extra is given, opens the translation
						// screen with the current language pair.
						if (type == 0) {
							Intent intent = new Intent();
							intent.putExtra("picturePath", picturePath);
							// The caller reads the path from the "picturePath" extra.
							setResult(RESULT_OK, intent);
						} else {
							TranslatePictureActivity.start(TranslatePhotographActivity.this.context,
									picturePath, fromLanguage, toLanguage);
						}
						finish();
					}
				});
			}
		} else {
			qibStart = (QMUIAlphaImageButton) findCachedView(R.id.qib_start);
			qibStart.setVisibility(View.VISIBLE);
			tvPermission = (TextView) findCachedView(R.id.tv_permission);
			tvPermission.setVisibility(View.VISIBLE);
		}

		((QMUIAlphaImageButton) findCachedView(R.id.qib_start)).setOnClickListener(
				new View.OnClickListener() {
					public final void onClick(View view) {
						// Asks for CAMERA under the label shown to the user. Only onGranted
						// repeats the setup above; if the permission is not granted, the start
						// button and notice stay visible.
						PermissionUtils.requestPermission(TranslatePhotographActivity.this.activity, "拍照识别", new PermissionUtils.Callback() {
							public final void onGranted() {
								TextureView textureView = (TextureView) findCachedView(R.id.texture_view);
								textureView.setVisibility(View.VISIBLE);
								QMUIAlphaImageButton qibPhotograph2 = (QMUIAlphaImageButton) findCachedView(R.id.qib_photograph);
								qibPhotograph2.setVisibility(View.VISIBLE);
								QMUIAlphaImageButton qibStart2 = (QMUIAlphaImageButton) findCachedView(R.id.qib_start);
								qibStart2.setVisibility(View.GONE);
								TextView tvPermission2 = (TextView) findCachedView(R.id.tv_permission);
								tvPermission2.setVisibility(View.GONE);
								camera = new CameraController(TranslatePhotographActivity.this, textureView);
								CameraController camera2 = camera;
								if (camera2 != null) {
									camera2.start();
								}
								camera2 = camera;
								if (camera2 != null) {
									camera2.setPictureCallback(
											new CameraController.PictureCallback() {
												public void onPictureTaken(String picturePath) {
													if (type == 0) {
														Intent intent = new Intent();
														intent.putExtra("picturePath", picturePath);
														setResult(RESULT_OK, intent);
													} else {
														TranslatePictureActivity.start(
																TranslatePhotographActivity.this.context,
																picturePath, fromLanguage, toLanguage);
													}
													finish();
												}
											});
								}
							}
						}, Manifest.permission.CAMERA);
						}
					});
		if (type != 0) {
			((QMUIAlphaTextView) findCachedView(R.id.qtv_language1)).setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					LanguageDialog builder = new LanguageDialog(TranslatePhotographActivity.this);
					builder.addItems(LanguageLists.getSourceLanguages(), new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							// whichButton indexes the list just shown, so this relies on
							// getSourceLanguages returning the same order on each call.
							LanguageModel languageModel = LanguageLists.getSourceLanguages().get(whichButton);
							TranslatePhotographActivity.this.fromLanguage = languageModel.getCode();
							TextView qtvLanguage = (QMUIAlphaTextView) findCachedView(R.id.qtv_language1);
							qtvLanguage.setText(languageModel.getTitle());
						}
					});
					builder.show();
				}
			});
			((QMUIAlphaTextView) findCachedView(R.id.qtv_language2)).setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					LanguageDialog builder = new LanguageDialog(TranslatePhotographActivity.this);
					builder.addItems(LanguageLists.getTargetLanguages(), new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							LanguageModel languageModel = LanguageLists.getTargetLanguages().get(whichButton);
							TranslatePhotographActivity.this.toLanguage = languageModel.getCode();
							TextView qtvLanguage = (QMUIAlphaTextView) findCachedView(R.id.qtv_language2);
							qtvLanguage.setText(languageModel.getTitle());
						}
					});
					builder.show();
				}
			});
			((QMUIAlphaImageButton) findCachedView(R.id.qib_exchange)).setOnClickListener(new View.OnClickListener() {
				public final void onClick(View view) {
					// The swap is skipped while the source is "auto". Example: from "zh" and to
					// "en" become from "en" and to "zh", with the two labels exchanged; from
					// "auto" and to "en" stay as they are.
					if (!TextUtils.equals(fromLanguage, "auto")) {
							// The old source code and label are saved first, because both are
							// overwritten before they are written to the target side.
							String fromLanguage2 = fromLanguage;
							TextView qtvLanguage = (QMUIAlphaTextView) findCachedView(R.id.qtv_language1);
							String fromLanguageName = qtvLanguage.getText().toString();
							TextView qtvLanguage2 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language1);
							TextView qtvLanguage3 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language2);
							qtvLanguage2.setText(qtvLanguage3.getText());
							TextView qtvLanguage4 = (QMUIAlphaTextView) findCachedView(R.id.qtv_language2);
							qtvLanguage4.setText(fromLanguageName);
							fromLanguage = TranslatePhotographActivity.this.toLanguage;
							TranslatePhotographActivity.this.toLanguage = fromLanguage2;
						}
					}
				});
				}
		// Ads go into the two frames through the base class once every listener is set.
		showAdsWithDelay((FrameLayout) findCachedView(R.id.fl_ad1), (FrameLayout) findCachedView(R.id.fl_ad2));
	}

	@Override
	protected boolean isStatusBarTransparent() {
		return false;
	}

	private boolean hasCameraPermission() {
		return XXPermissions.isGranted(this.context, Manifest.permission.CAMERA);
	}

	/**
	 * Finds a view once and keeps it by id, so later calls return the stored view. A null from
	 * findViewById is stored too, so a missing id is looked up again on each call.
	 */
	public View findCachedView(int i) {
		if (this.viewIdCache == null) {
			this.viewIdCache = new HashMap();
		}
		View view = (View) this.viewIdCache.get(i);
		if (view == null) {
			view = findViewById(i);
			this.viewIdCache.put(i, view);
		}
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the camera and clears the field, so the null checks in the click handlers skip
		// it afterwards.
		CameraController cameraController = this.camera;
		if (cameraController != null) {
			cameraController.release();
		}
		this.camera = null;
	}
}
