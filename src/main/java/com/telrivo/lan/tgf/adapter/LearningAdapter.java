/*
 * Adapter for learning items that shows title and subtitle, laid out as grid cells or as rows
 * depending on one flag given at construction.
 */
package com.telrivo.lan.tgf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.entity.LearningItem;

import ucz.erkuhh.ozhaoz.R;

/**
 * 学习内容列表：grid 为 true 时按网格单元（字母表）排版，否则按行（音标、短语）。
 */
public class LearningAdapter extends BaseQuickAdapter<LearningItem, BaseViewHolder> {

    public LearningAdapter(boolean grid) {
        // The layout is fixed when the adapter is built; the constructor takes no data, so items
        // are supplied later.
        super(grid ? R.layout.item_learning_grid : R.layout.item_learning_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, LearningItem item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_subtitle, item.subtitle);
    }
}
