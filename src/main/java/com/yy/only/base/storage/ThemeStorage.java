/*
 * Static helpers for theme persistence: writing a model's stage to its stage file, stamping and
 * saving update_time through ThemeDao, and giving the SQL for a table with _id and theme_id
 * columns.
 */
package com.yy.only.base.storage;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.utils.PathUtils;
import com.yy.only.diy.model.ThemeModel;

import java.util.Date;

public final class ThemeStorage {

    public static boolean exportStage(ThemeModel themeModel) {
        if (themeModel != null && themeModel.getStageModel() != null) {
            themeModel.getStageModel().toFile(PathUtils.getStageFilePath(themeModel.themeID));
            return true;
        }
        return false;
    }
    public static boolean saveTheme(ThemeModel themeModel) {
        // themeModel must be non-null, since its time is set before ThemeDao checks for null; the
        // new time stays on the model even when no row is updated.
        themeModel.updateTime = new Date().getTime();
        return ThemeDao.updateTimeOf(BaseApplication.getContext(),ThemeProvider.CONTENT_URI, themeModel);
    }

    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + "MyOriginalTheme" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "theme_id VARCHAR);";
    }
}
