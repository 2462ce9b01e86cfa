/*
 * Adapter for phonetic rows that shows the phonetic between slashes and a play icon. One position
 * can be marked by setSelectedPosition, and that row's icon switches to the playing image.
 */
package com.telrivo.lan.tgf.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrivo.lan.tgf.entity.AudioModel;

import java.util.List;

import ucz.erkuhh.ozhaoz.R;

/**
 * 音标行：每项一个音标（phonetic）和播放按钮 qib_play；选中项高亮。
 */
public class AudioAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {

    /**
     * -1 means no item is marked.
     */
    private int selectedPosition = -1;

    public AudioAdapter(List<AudioModel> data) {
        super(R.layout.item_audio, data);
    }

    /**
     * Every row is redrawn, so the old mark is cleared and the new one is drawn in one pass.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioModel item) {
        // The row's position comes from indexOf on the item, so if two items are equal they share
        // the first one's position; -1 matches no row.
        boolean selected = getData().indexOf(item) == selectedPosition;
        holder.setText(R.id.tv_title, "/" + item.phonetic + "/");
        holder.setImageResource(R.id.qib_play, selected ? R.mipmap.study_audio_playing : R.mipmap.study_audio_play);
    }
}
