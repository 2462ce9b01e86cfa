/*
 * Looks up a word online and shows its definitions. Pressing Enter in the edit field runs search,
 * which either clears the result views for empty input or starts lookupWord. lookupWord downloads
 * and parses the dictionary page on a background thread and stores the word and the selected HTML
 * through static helpers. It then hops back to the UI thread, where showResult renders them or a
 * toast reports failure. Views are fetched through findViewCached, which memoises lookups by id.
 */
package com.telrivo.lan.tgf.activity;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ucz.erkuhh.ozhaoz.R;

public final class WordQueryActivity extends BaseAdActivity{
    /**
     * Maps view id to view; it is created on the first findViewCached call.
     */
    private HashMap viewCache;

    private String inputWord;
    private String queriedWord="";
    private String htmlResult="";

    /**
     * These static helpers let the anonymous listeners and runnables reach this activity's private
     * members and methods.
     */
    public static final void searchFromKeyboard(WordQueryActivity activity) {
        activity.search();
    }

    private final void search() {
        EditText editText=(EditText)this.findViewCached(R.id.etWordQuery);
        this.inputWord = editText.getText().toString();
        // Empty input makes no request: the word title is hidden and the definition text is
        // cleared.
        if (this.inputWord.length() == 0) {
            TextView tv= (TextView)this.findViewCached(R.id.tvWordQuery);
            tv.setVisibility(View.INVISIBLE);
            tv= (TextView)this.findViewCached(R.id.tvWordQuery1);
            tv.setText("");
        } else {
            this.lookupWord(this.inputWord);
        }

    }

    public static final Context getHostContext(WordQueryActivity activity) {
        return activity.context;
    }

    public static final void setHtmlResult(WordQueryActivity activity, String html) {
        activity.htmlResult = html;
    }

    public static final void setQueriedWord(WordQueryActivity activity, String word) {
        activity.queriedWord = word;
    }

    public static final void onSearchFinished(WordQueryActivity activity) {
        activity.showResult();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_query;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).setTitle("单词查询");
        ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).addLeftImageButton(R.mipmap.set_back_black, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                WordQueryActivity.this.finish();
            }
        });
        EditText editText=(EditText)this.findViewCached(R.id.etWordQuery);
        editText.setOnKeyListener(new View.OnKeyListener() {
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter key pressed down starts the search
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only ACTION_DOWN triggers, so one press of Enter, which delivers both a down
                    // and an up event, searches once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WordQueryActivity.searchFromKeyboard(WordQueryActivity.this);
                    }
                }

                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        ((QMUIAlphaImageButton)this.findViewCached(R.id.btnClear)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ((EditText)WordQueryActivity.this.findViewCached(R.id.etWordQuery)).setText("");
            }
        });
    }

    // Loads the dict.cn page for the word and keeps its definition list items as HTML
    private final void lookupWord(final String word) {
        this.showLoading("");
        (new Thread(new Runnable(){
            public final void run(){
                try {
                    // URLEncoder turns spaces into plus signs, which become %20 for the URL path:
                    // "ice cream" gives ice+cream and then ice%20cream. A literal plus is already
                    // %2B and is left untouched.
                    String url = "https://dict.cn/" + URLEncoder.encode(word, "UTF-8").replace("+", "%20");
                    WordQueryActivity.setHtmlResult(WordQueryActivity.this, "");
                    Document doc = Jsoup.connect(url).get();
                    System.out.println(doc.body().text());
                    // Every href is stripped, so the rendered definitions carry no link targets.
                    Elements link = doc.getElementsByTag("a");
                    Iterator<Element> iterator = link.iterator();

                    while(iterator.hasNext()) {
                        Element element = iterator.next();
                        element.removeAttr("href");
                    }

                    WordQueryActivity.setQueriedWord(WordQueryActivity.this, word);
                    WordQueryActivity activity = WordQueryActivity.this;
                    // Keeps only the list items inside div.layout elements. toString joins their
                    // outer HTML, and an empty selection yields an empty string, which shows as
                    // blank text.
                    String listHtml = doc.select("div.layout").select("li").toString();
                    WordQueryActivity.setHtmlResult(activity, listHtml);
                    WordQueryActivity.this.runOnUiThread(
                        new Runnable(){
                            public final void run() {
                            WordQueryActivity.onSearchFinished(WordQueryActivity.this);
                            }

                        });
                }catch(Exception e){
                    e.printStackTrace();
                    WordQueryActivity.this.runOnUiThread(
                        new Runnable(){
                            public final void run(){
                            WordQueryActivity.this.hideLoading();
                            Toast.makeText(WordQueryActivity.getHostContext(WordQueryActivity.this), "查询失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    );
                }
            }
        })).start();
    }

    /**
     * Runs on the UI thread after a successful lookup. It shows the queried word in tvWordQuery
     * and the definition HTML, parsed by Html.fromHtml, in tvWordQuery1.
     */
    private final void showResult() {
        this.hideLoading();
        TextView tv=(TextView)this.findViewCached(R.id.tvWordQuery);
        tv.setVisibility(View.VISIBLE);
        tv=(TextView)this.findViewCached(R.id.tvWordQuery);
        tv.setText(this.queriedWord);

        tv=(TextView)this.findViewCached(R.id.tvWordQuery1);
        tv.setText(Html.fromHtml(this.htmlResult));
    }

    // Looks up a view by id once and caches it
    public View findViewCached(int id) {
        if (viewCache == null) {
            final HashMap result;
            viewCache=result=new HashMap();
        }

        View view=(View) viewCache.get(id);
        if (view == null) {
            view=findViewById(id);
            viewCache.put(id,view);
        }
        return view;
    }
}
