/*
 * Sends every message to Android's debug log under the tag "only".
 */
package com.yy.only.base.utils;

import android.util.Log;

public final class LogUtil {
    public static void log(String message) {
        Log.d("only", message);
    }
}
