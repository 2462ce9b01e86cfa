package com.telrivo.lan.tgf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.telrivo.lan.tgf.core.HttpInitializer;

import org.litepal.LitePal;

import java.io.File;

/**
 * The application. Its instance is set first in onCreate, so getInstance and getContext are null
 * before the process has created it.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        HttpInitializer.initHttp(this);
    }

    /**
     * The app's pictures directory, made when missing. Saved images go here.
     */
    public String getImageDir() {
        File dir = new File(getFilesDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
