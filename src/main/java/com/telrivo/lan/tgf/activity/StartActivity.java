/*
 * Entry screen that either shows the privacy prompt or goes straight on to LauncherActivity, and
 * closes itself on every path.
 */
package com.telrivo.lan.tgf.activity;

import com.telrivo.lan.tgf.base.BaseActivity;
import com.telrivo.lan.tgf.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import ucz.erkuhh.ozhaoz.R;

public final class StartActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_start;
	}

	@Override
	protected void initViews() {
		// When showPrivacy returns false, the launcher opens at once. Otherwise the listener
		// decides: declining only finishes, and accepting opens the launcher and then finishes.
		if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {

			@Override
			public void onNoClick() {
				finish();
			}

			@Override
			public void onYesClick() {
				AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
				finish();
			}
		})) {
			AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
			finish();
		}
	}
}
