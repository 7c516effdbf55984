package com.yy.only.base.utils;

import com.yy.only.base.BaseApplication;

import java.io.File;

public final class StagePathUtils {
    /**
     * The folder of the stage with this path, under the app's files.
     */
    public static String getStagePath(String filePath) {
        return new File(BaseApplication.getContext().getFilesDir(), "stage/" + filePath).getPath();
    }

    public static void createStagePath(String filePath) {
        new File(getStagePath(filePath)).mkdirs();
    }
}
