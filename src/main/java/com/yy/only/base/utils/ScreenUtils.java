/*
 * Gives the display size in pixels, read from the application context's current display metrics.
 */
package com.yy.only.base.utils;

import com.yy.only.base.BaseApplication;

public final class ScreenUtils {
    public static int getScreenWidth() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
