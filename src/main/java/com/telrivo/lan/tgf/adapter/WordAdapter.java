/*
 * Adapter for a word list that shows each word with its phonetic and meaning.
 */
package com.telrivo.lan.tgf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.entity.WordModel;

import ucz.erkuhh.ozhaoz.R;

/**
 * 单词列表：单词、音标和释义。
 */
public class WordAdapter extends BaseQuickAdapter<WordModel, BaseViewHolder> {

    public WordAdapter() {
        super(R.layout.item_plan_word);
    }

    @Override
    protected void convert(BaseViewHolder holder, WordModel item) {
        // title is the word, yinbiao the phonetic, and describe the meaning, each shown in its own
        // text view.
        holder.setText(R.id.tv_word, item.title);
        holder.setText(R.id.tv_phonetic, item.yinbiao);
        holder.setText(R.id.tv_meaning, item.describe);
    }
}
