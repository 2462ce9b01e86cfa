package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.telrivo.lan.tgf.App;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
    /**
     * Gives IMG_yyyyMMdd_HHmmss_NNNNN.jpg; the random suffix separates saves made within the same
     * second.
     */
    public static String createImageFileName() {
        return "IMG_" + FileUtil.createTimestampName() + ".jpg";
    }

    /**
     * Returns the saved file's path, or null when it could not be written; the gallery is
     * refreshed only for a written file.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String dirPath, String fileName, int quality) {
        File targetFile = new File(dirPath, fileName);
        try (FileOutputStream fout = new FileOutputStream(targetFile)) {
            bitmap.compress(format, quality, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String absPath = targetFile.getAbsolutePath();
        GalleryUtil.refreshGallery(context, absPath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + absPath);
        return absPath;
    }

    public static String saveJpeg(Context ctx, Bitmap bm, String dirPath) {
        return saveBitmap(ctx, bm, Bitmap.CompressFormat.JPEG, dirPath, createImageFileName(), 100);
    }

    public static String saveJpegToDefaultDir(Context ctx, Bitmap bm) {
        String dirPath = App.getInstance().getImageDir();
        return saveJpeg(ctx, bm, dirPath);
    }


    /**
     * base 64字符串 转成 bitmap。
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Malformed input throws IllegalArgumentException, and bytes that are not an image make
        // the result null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }
}
