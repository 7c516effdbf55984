package com.yy.only.base.utils;

import com.yy.only.base.BaseApplication;

import java.io.File;

public final class PathUtils {
    /**
     * The file that keeps the stage of the theme with this id.
     */
    public static String getStageFilePath(String themeId) {
        return new File(BaseApplication.getContext().getFilesDir(), "theme_stage/" + themeId).getPath();
    }

    /**
     * A pack is the archive of the stage whose path is its name.
     */
    public static String getPackFilePath(String packName) {
        return new File(StagePathUtils.getStagePath(packName), StageArchive.NAME).getPath();
    }
}
