/*
 * Shows every stored word and narrows the list as the user types. loadWords reads the words on a
 * worker thread, then on the UI thread replaces allWords and shows all of them. Each text change
 * calls filterWords, which rebuilds the adapter's list from allWords. Until loading finishes
 * allWords is empty, so typing shows nothing.
 */
package com.telrivo.lan.tgf.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrivo.lan.tgf.adapter.WordAdapter;
import com.telrivo.lan.tgf.base.BaseAdActivity;
import com.telrivo.lan.tgf.core.LocalDataDao;
import com.telrivo.lan.tgf.entity.WordModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import ucz.erkuhh.ozhaoz.R;

public class PlanSearchActivity extends BaseAdActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    EditText etSearch;
    @BindView
    RecyclerView list;

    private WordAdapter adapter;
    /**
     * Master list of all words; the adapter always receives a new list rather than this one, so
     * what it does with its data cannot change this list.
     */
    private final List<WordModel> allWords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_search;
    }

    @Override
    protected void initViews() {
        initTopBar(topBar, "搜索单词");
        adapter = new WordAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        new Thread(this::loadWords).start();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterWords(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadWords() {
        // Read off the UI thread, but allWords changes only on it, where filterWords reads it.
        List<WordModel> words = LocalDataDao.loadWordModels();
        runOnUiThread(() -> {
            allWords.clear();
            allWords.addAll(words);
            showAllWords();
        });
    }

    private void showAllWords() {
        adapter.setList(new ArrayList<>(allWords));
    }

    private void filterWords(String keyword) {
        // Empty input restores the full list; onTextChanged turns a null sequence into an empty
        // string first.
        if (TextUtils.isEmpty(keyword)) {
            adapter.setList(new ArrayList<>(allWords));
            return;
        }
        // The title match ignores case by lower-casing with the default locale, while the describe
        // match is case-sensitive against the raw keyword. For the keyword Ab, a title Cabin
        // matches because cabin contains ab, but describe must contain Ab exactly.
        String k = keyword.toLowerCase();
        List<WordModel> result = new ArrayList<>();
        for (WordModel w : allWords) {
            if ((w.title != null && w.title.toLowerCase().contains(k))
                    || (w.describe != null && w.describe.contains(keyword))) {
                result.add(w);
            }
        }
        adapter.setList(result);
    }
}
