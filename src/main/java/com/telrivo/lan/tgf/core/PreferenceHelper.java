/*
 * Wraps one named, private SharedPreferences file. Getters return the given default when a key is
 * absent. Putters write with apply(), which updates memory at once and saves to disk in the
 * background. It also shows a fixed network-busy toast.
 */
package com.telrivo.lan.tgf.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PreferenceHelper {

    private final String prefsName;
    private final Context context;

    public PreferenceHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        // Fetched on each call; Android hands back the same instance for a given name within the
        // process.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public void putInt(String key, int val) {
        // apply() does not report failure, so a write is not confirmed to have reached disk.
        getEditor().putInt(key, val).apply();
    }

    public void putString(String key, String val) {
        getEditor().putString(key, val).apply();
    }

    public void showBusyToast() {
        Toast.makeText(context, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
