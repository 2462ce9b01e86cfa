package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's item long-click listener; true consumes the press.
 */
public interface OnItemLongClickListener {

    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
