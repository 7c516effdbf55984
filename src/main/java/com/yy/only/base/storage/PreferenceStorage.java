/*
 * Reads and writes strings in the app's private "preference" SharedPreferences, fetched again on
 * each call through the application context.
 */
package com.yy.only.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.only.base.BaseApplication;

public final class PreferenceStorage {
    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, so the call returns before the value is
        // persisted.
        preferences().edit().putString(key, value).apply();
    }
}
