package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's listener for clicks on views inside an item.
 */
public interface OnItemChildClickListener {

    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
