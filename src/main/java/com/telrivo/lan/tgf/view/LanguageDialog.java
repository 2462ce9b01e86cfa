/*
 * Builds a list dialog from LanguageModel titles. addItems fills the list and passes each tap to
 * the given listener together with the tapped position.
 */
package com.telrivo.lan.tgf.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telrivo.lan.tgf.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

import ucz.erkuhh.ozhaoz.R;

/**
 * 语言选择弹窗：列出语言名称，点击时把序号交给监听器，是否关闭由监听器决定。
 */
public class LanguageDialog extends Dialog {

    public LanguageDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The content must be set here, before addItems runs, because addItems looks up the list
        // view inside it.
        setContentView(R.layout.dialog_language);
    }

    public LanguageDialog addItems(List<LanguageModel> items, DialogInterface.OnClickListener listener) {
        List<String> titles = new ArrayList<>();
        for (LanguageModel item : items) {
            titles.add(item.getTitle());
        }
        ListView listView = findViewById(R.id.lv_language);
        // The titles keep the order of items, so a tapped position is also the index into items.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onClick(this, position));
        // Returns this so the call can be chained with show().
        return this;
    }
}
