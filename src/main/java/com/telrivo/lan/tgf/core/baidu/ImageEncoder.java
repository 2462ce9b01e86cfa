/*
 * Turns raw bytes into one-line Base64 text, since NO_WRAP omits line breaks.
 */
package com.telrivo.lan.tgf.core.baidu;

import android.util.Base64;

/**
 * 图片编码：百度OCR接收的Base64文本。
 */
public class ImageEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
