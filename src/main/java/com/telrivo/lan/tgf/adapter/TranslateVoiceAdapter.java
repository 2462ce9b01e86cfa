/*
 * Adapter for voice translation results in which every item picks its own layout. The layout
 * resource id doubles as the view type, which is used to inflate the row. Every layout must
 * contain tv_voice_content and tv_voice_translation for convert to fill.
 */
package com.telrivo.lan.tgf.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import translate.recognize.lib.model.TranslateVoiceModel;

import ucz.erkuhh.ozhaoz.R;

/**
 * 语音翻译结果列表：每项用自己的布局（中文在左，其他在右），显示识别内容和译文。
 */
public class TranslateVoiceAdapter extends BaseQuickAdapter<TranslateVoiceModel, BaseViewHolder> {

    public TranslateVoiceAdapter(List<TranslateVoiceModel> data) {
        // This layout is only the base default; because view types come from the items,
        // onCreateDefViewHolder inflates each row from the item's own layout.
        super(R.layout.item_translate_voice_left, data);
    }

    /**
     * The item's own layout id serves as its view type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // Using the layout id as the view type means RecyclerView reuses a holder only for items
        // that share that layout.
        return getItem(position).getLayoutRes();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id here, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder holder, TranslateVoiceModel item) {
        holder.setText(R.id.tv_voice_content, item.getContent())
                .setText(R.id.tv_voice_translation, item.getTranslation());
    }
}
