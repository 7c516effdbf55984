package com.yy.only.base.report;

import com.yy.only.base.BaseApplication;

/**
 * No analytics service is here: a report is an event that ReportManager logs.
 */
public final class ReportHelper {
    public static void reportShare() {
        ReportManager.getInstance().onEvent(BaseApplication.getContext(), "share", "");
    }
}
