/*
 * Hands one file path to the media scanner, with no mime type and no completion callback.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 相册工具。
 */
public class GalleryUtil {

    /**
     * 通知媒体库扫描新保存的文件，使其出现在相册中。
     */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
