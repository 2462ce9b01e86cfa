/*
 * Reads the channel string resource once and caches it for later calls. A failed lookup caches an
 * empty string, so isXiaomi then returns false.
 */
package com.telrivo.lan.tgf.core;

import com.telrivo.lan.tgf.App;

import ucz.erkuhh.ozhaoz.R;

public class ChannelUtil {

    private static String cachedChannel = null;

    public static boolean isXiaomi() {
        return "xiaomi".equals(getChannel());
    }

    public static String getChannel() {
        if (null == cachedChannel) {
            try {
                cachedChannel = App.getInstance().getString(R.string.channel);
            } catch (Exception e) {
                cachedChannel = "";
            }
        }
        return cachedChannel;
    }
}
