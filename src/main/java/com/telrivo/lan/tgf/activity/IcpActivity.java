/*
 * Shows the web page named by the icp_url string resource inside a ProgressWebView under a titled
 * top bar. initViews fetches the WebView settings, configures them in setupWebSettings, attaches a
 * WebChromeClient and only then loads the page, so the settings apply to the first load. Back
 * requests from the top bar button go through handleBack. That step moves back through the WebView
 * history and closes the activity only when there is no earlier page left.
 */
package com.telrivo.lan.tgf.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.telrivo.lan.tgf.App;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ucz.erkuhh.ozhaoz.R;

public class IcpActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ProgressWebView webView;

    private WebSettings webSettings;

    /**
     * This must run after initViews assigns webSettings, because it uses the field directly.
     */
    private void setupWebSettings() {
        // 默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 设置 User-Agent
        webSettings.setUserAgentString("User-Agent:Android");

        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 缓存设置
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        // 文件访问
        webSettings.setAllowFileAccess(true);

        // 密码保存与缩放
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // 排版优化
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(this::onBackClick);

        // The call is guarded because the static method enableSlowWholeDocumentDraw exists only
        // from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);

        webSettings = webView.getSettings();
        setupWebSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(App.getContext().getString(R.string.icp_url));
    }

    private void onBackClick(View view) {
        handleBack();
    }

    @Override
    protected void handleBack() {
        // The superclass handling runs first. This override then chooses between going back in the
        // page history and finishing.
        super.handleBack();
        // 如果 WebView 可以后退，则返回上一页；否则关闭 Activity
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
