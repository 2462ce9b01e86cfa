/*
 * Builds date-stamped names with a random numeric suffix, reads a whole file into a byte array,
 * creates directories and opens a plain-text share chooser. createTimestampName passes a
 * seconds-precise pattern to createPatternName.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ucz.erkuhh.ozhaoz.R;

/**
 * 文件 工具。
 */
public class FileUtil {
    public static String createPatternName(String pattern) {
        String dtFormat = "yyyyMMdd";
        // A null or empty pattern keeps the date-only default.
        if (!TextUtils.isEmpty(pattern)) {
            dtFormat = pattern;
        }
        SimpleDateFormat dtFormatter = new SimpleDateFormat(dtFormat, Locale.CHINA);
        Date curDate = Calendar.getInstance().getTime();
        String strFileDateName = dtFormatter.format(curDate);
        Random r = new Random();
        double a = r.nextDouble();
        // nextDouble lies in [0, 1), so this lands in [10000, 100000), and the int cast always
        // gives five digits; e.g. 0.5 becomes 55000.
        a = a * 90000 + 10000;
        String strRandom = String.valueOf((int) a);
        // The name is the formatted date, an underscore and the suffix, e.g. the date part
        // followed by "_55000".
        strFileDateName += "_" + strRandom;
        return strFileDateName;
    }

    public static String createTimestampName() {
        return createPatternName("yyyyMMdd_HHmmss");
    }

    public static byte[] readFileBytes(String fileName) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileName))) {
            File file = new File(fileName);

            // The file length only presizes the output buffer; the loop below copies whatever the
            // stream actually yields.
            ByteArrayOutputStream outS = new ByteArrayOutputStream((int) file.length());
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // read returns -1 at end of stream, and only the len bytes actually read are written.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                outS.write(buffer, 0, len);
            }
            return outS.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, returns null instead of throwing.
            return null;
        }
    }

    public static boolean ensureDirectory(String aFile) {
        File f = new File(aFile);
        if (!f.exists()) {
            // mkdirs also creates missing parent directories.
            return f.mkdirs();
        } else if (f.isFile()) {
            return f.mkdirs();
        }
        // A path that already exists as a directory returns false.
        return false;
    }

    public static void shareText(Context ctx, String txtMsg) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, txtMsg);
        // NEW_TASK lets a non-Activity context start the chooser.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(shareIntent, ctx.getString(R.string.app_name)));
    }
}
