/*
 * Maps the app's channel string resource to a numeric channel id through a fixed lookup table.
 */
package com.telrivo.lan.tgf.entity;

import com.telrivo.lan.tgf.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import ucz.erkuhh.ozhaoz.R;

/**
 * 渠道号配置
 */
public final class ChannelIdConfig {

  public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

  private static final HashMap<String, Integer> values =
      MapsKt.hashMapOf(
          TuplesKt.to("huawei", 8),
          TuplesKt.to("vivo", 9),
          TuplesKt.to("xiaomi", 11),
          TuplesKt.to("oppo", 12),
          TuplesKt.to("tecent", 13),
          TuplesKt.to("wandoujia", 14),
          TuplesKt.to("three", 15),
          TuplesKt.to("baidu", 16),
          TuplesKt.to("meizu", 17));

  private ChannelIdConfig() {
  }

  /**
   * Returns null when the channel string is not one of the nine keys, so unboxing the result into
   * an int would throw. App.getInstance() must already be available.
   */
  public static final Integer getValue() {
    return values.get(App.getInstance().getString(R.string.channel));
  }
}
