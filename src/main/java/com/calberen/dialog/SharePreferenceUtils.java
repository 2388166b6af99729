/*
 * Reads and saves flags in the app's default SharedPreferences.
 */
package com.calberen.dialog;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharePreferenceUtils {

    /**
     * Gives defValue when the key has never been saved.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a getBoolean
        // right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
