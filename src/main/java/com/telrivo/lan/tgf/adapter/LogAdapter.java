/*
 * Adapter for meeting records that shows topic, time and content. An item without a time string
 * shows its date formatted instead.
 */
package com.telrivo.lan.tgf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.entity.LogModel;

import java.text.SimpleDateFormat;

import ucz.erkuhh.ozhaoz.R;

/**
 * 会议记录列表：主题、时间和内容开头。记录详情页新建的记录没有时间，显示其保存日期。
 */
public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        String time = item.getTime();
        // When time is missing the saved date is used; when both are missing the time field is set
        // to null.
        if (time == null && item.getDate() != null) {
            // The pattern gives a four-digit year, then month and day separated by dots, a space,
            // and hour:minute in 24-hour form.
            time = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(item.getDate());
        }
        holder.setText(R.id.tv_log_title, item.getTitle())
                .setText(R.id.tv_log_time, time)
                .setText(R.id.tv_log_content, item.getContent());
    }
}
