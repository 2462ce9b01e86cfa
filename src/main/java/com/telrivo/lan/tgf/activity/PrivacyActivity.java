/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * from start: 0 selects the policy and any other value selects the agreement. Each choice posts a
 * form request for the page location. A response with code 200 loads the returned remote page,
 * while any other code or a request error loads a bundled asset. After each page finishes loading,
 * two script calls pass the company name and the app name into the page.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.base.BaseActivity;
import com.telrivo.lan.tgf.entity.ChannelIdConfig;
import com.telrivo.lan.tgf.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import ucz.erkuhh.ozhaoz.R;

public class PrivacyActivity extends BaseActivity {
    private static final String TYPE = "type";
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    WebView webView;
    /**
     * Names at the root of the assets folder, cached in a static field, so the list is read once
     * per process and shared by every instance.
     */
    private static List<String>  assetNames;

    public static void start(Context context, int type){
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra(TYPE, 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each value is placed inside single quotes in the script text, so the resource
                // strings must not contain a single quote; the page must define setCompany and
                // textModify, and both results are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0){
            topBar.setTitle("隐私政策");
            fetchPrivacyPolicy();
        }else {
            topBar.setTitle("用户协议");
            fetchUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void fetchPrivacyPolicy() {
        showLoading("加载中...");
        // The form fields identify the app and the channel; the agreement request differs only in
        // its identifier and its fallback asset.
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "YOUR_APP_ID");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers callbacks on the main thread, where the WebView may be touched,
        // and ties the subscription to this activity's lifecycle.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request still shows a page: the bundled policy asset.
                hideLoading();
                System.out.println("onError: " + throwable.getMessage());
                webView.loadUrl(getPolicyUrl());
            }

            @Override
            public void onNext(PolicyInfoModel policyInfo) {
                System.out.println("onNext: " + policyInfo);
                hideLoading();
                // Only code 200 uses the server's page path; every other code falls back to the
                // bundled asset.
                if (policyInfo.getCode() == 200){
                    webView.loadUrl("https://policy-host.example/m/" + policyInfo.getObj().getPageUrl());
                }else {
                    webView.loadUrl(getPolicyUrl());
                }
            }
        });
    }

    /**
     * Chooses the bundled policy file. The channel-specific file is used only when the channel
     * resource equals the one name checked here and that file is actually packaged; otherwise the
     * general privacy_policy.html is used.
     */
    private String getPolicyUrl() {
        String channel = App.getContext().getString(R.string.channel);
        String assetFile = "oppo".equals(channel) && hasAsset("privacy_policy_oppo.html")
                ? "privacy_policy_oppo.html" : "privacy_policy.html";
        return "file:///android_asset/" + assetFile;
    }

    private void fetchUserAgreement() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "YOUR_APP_ID.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                System.out.println("onError: " + throwable.getMessage());
                // A failed request falls back to the bundled agreement page.
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onNext(PolicyInfoModel policyInfo) {
                System.out.println("onNext: " + policyInfo);
                hideLoading();
                if (policyInfo.getCode() == 200){
                    webView.loadUrl("https://policy-host.example/m/" + policyInfo.getObj().getPageUrl());
                }else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }
        });
    }

    /**
     * Looks the name up in the cached listing, so only files at the top level of assets are found.
     */
    private boolean hasAsset(String assetName) {
        return listAssetNames().contains(assetName);
    }

    private List<String> listAssetNames() {
        if (assetNames == null) {
            try {
                String[] names = getAssets().list("");
                // A null listing is stored as an empty list, so later lookups return false without
                // reading the assets again.
                assetNames = Arrays.asList(names == null ? new String[0] : names);
            } catch (IOException e) {
                e.printStackTrace();
                // An IO failure also caches an empty list, so the listing is not retried for the
                // rest of the process.
                assetNames = new ArrayList<>();
            }
        }
        return assetNames;
    }

    private void onBackClick(View view) {
        finish();
    }
}
