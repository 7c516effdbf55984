/*
 * Keeps the running Application in a static field, so any class can get a Context without being
 * handed one. It starts the remote config from onCreate.
 */
package com.yy.only.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.utils.LogUtil;

/**
 * The app's Application: starts the remote config, whose request also starts the request queue.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the config starts, so getContext() callers during the rest of startup get
        // this instance rather than null.
        instance = this;
        try {
            ConfigManager.getInstance().init();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("config:" + e.getMessage());
        }
    }
}
