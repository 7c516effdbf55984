package com.yy.only.base.report;

import android.content.Context;

import com.yy.only.base.utils.LogUtil;

/**
 * No analytics service is here: an event is recorded in the log.
 */
public final class ReportManager {
    private static ReportManager instance;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void onEvent(Context context, String eventId, String label) {
        LogUtil.log("event:" + eventId + ":" + label);
    }
}
