package com.telrivo.lan.tgf;

import ucz.erkuhh.ozhaoz.R;

/**
 * View ids read by the screens that look their views up in code; each equals the R.id of its name.
 */
public final class ViewIds {
    public static final int ad_container1 = R.id.ad_container1;
    public static final int ad_container2 = R.id.ad_container2;
    public static final int btnClear = R.id.btnClear;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_clear = R.id.btn_clear;
    public static final int btn_copy = R.id.btn_copy;
    public static final int btn_copy_text = R.id.btn_copy_text;
    public static final int btn_photo_translate = R.id.btn_photo_translate;
    public static final int btn_share = R.id.btn_share;
    public static final int btn_share_text = R.id.btn_share_text;
    public static final int btn_translate = R.id.btn_translate;
    public static final int btn_voice_translate = R.id.btn_voice_translate;
    public static final int btn_weight = R.id.btn_weight;
    public static final int etWordQuery = R.id.etWordQuery;
    public static final int et_distinguish = R.id.et_distinguish;
    public static final int et_translate = R.id.et_translate;
    public static final int fl_ad1 = R.id.fl_ad1;
    public static final int fl_ad2 = R.id.fl_ad2;
    public static final int fl_feed = R.id.fl_feed;
    public static final int fl_root = R.id.fl_root;
    public static final int iv_picture = R.id.iv_picture;
    public static final int iv_record = R.id.iv_record;
    public static final int iv_show = R.id.iv_show;
    public static final int iv_swap_language = R.id.iv_swap_language;
    public static final int photo_view = R.id.photo_view;
    public static final int qib_back = R.id.qib_back;
    public static final int qib_exchange = R.id.qib_exchange;
    public static final int qib_export = R.id.qib_export;
    public static final int qib_flash = R.id.qib_flash;
    public static final int qib_photograph = R.id.qib_photograph;
    public static final int qib_record = R.id.qib_record;
    public static final int qib_start = R.id.qib_start;
    public static final int qtv_language1 = R.id.qtv_language1;
    public static final int qtv_language2 = R.id.qtv_language2;
    public static final int rb_translate_voice1 = R.id.rb_translate_voice1;
    public static final int rb_translate_voice2 = R.id.rb_translate_voice2;
    public static final int recycler_translate_voice = R.id.recycler_translate_voice;
    public static final int rg_translate_voice = R.id.rg_translate_voice;
    public static final int rl_photograph = R.id.rl_photograph;
    public static final int texture_view = R.id.texture_view;
    public static final int topBar = R.id.topBar;
    public static final int tvWordQuery = R.id.tvWordQuery;
    public static final int tvWordQuery1 = R.id.tvWordQuery1;
    public static final int tv_language1 = R.id.tv_language1;
    public static final int tv_language2 = R.id.tv_language2;
    public static final int tv_permission = R.id.tv_permission;
    public static final int tv_show = R.id.tv_show;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_translate = R.id.tv_translate;
    public static final int waveView = R.id.waveView;
}
