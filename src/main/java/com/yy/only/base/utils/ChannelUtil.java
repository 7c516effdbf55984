/*
 * Reads the build channel from the application's manifest meta-data, through the application
 * context.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yy.only.base.BaseApplication;

public final class ChannelUtil {
    /**
     * The CHANNEL meta-data of the manifest's application, or "" when it has none.
     */
    public static String getChannel() {
        Context context = BaseApplication.getContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString with a default returns "" when CHANNEL is absent or does not hold a
            // string.
            return metaData == null ? "" : metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
