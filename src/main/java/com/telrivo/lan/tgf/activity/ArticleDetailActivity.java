/*
 * Displays one article taken from the ArticleModel in the intent, which supplies the title and the
 * asset file holding its HTML. Jsoup rewrites the HTML on a background thread. The result is
 * handed back to the UI thread through topBar.post and loaded into the web view.
 */
package com.telrivo.lan.tgf.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.AppUtils;
import com.telrivo.lan.tgf.entity.ArticleModel;
import com.telrivo.lan.tgf.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ucz.erkuhh.ozhaoz.R;

public class ArticleDetailActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    ProgressWebView webView;
    @BindView
    ViewGroup bannerView;

    private ArticleModel article;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        article = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        // Without the extra the screen stays open with no title and an empty web view.
        if (article == null) return;
        topBar.setTitle(article.title);
        loadArticleContent(AppUtils.readAsset(article.filePath));
    }

    private void loadArticleContent(String content) {
        showLoading("加载中...");
        // Parsing runs off the main thread, and views are touched only inside the posted Runnable.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Document document = Jsoup.parse(content);
                    Elements elements = document.getElementsByTag("img");
                    for (Element element : elements) {
                        // Inline styles are dropped and the width is forced to 100%, so images
                        // scale to the page width instead of overflowing it.
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    elements = document.getElementsByTag("a");
                    for (Element element : elements) {
                        // Removing href keeps the link text but makes it non-navigable inside the
                        // web view.
                        element.removeAttr("href");
                    }
                    String htmlContent = document.toString();


                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative paths resolve against about:blank, so
                            // only absolute or inline resources load.
                            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }
}
