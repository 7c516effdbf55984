/*
 * Reads and writes theme rows through a ContentResolver at a Uri the caller supplies, matching
 * rows by theme_id. findLocalId scans the rows for a theme_id and yields that row's _id or the
 * "NO_RECORD" sentinel, and the insert, delete and update methods act on that _id. Inserts skip
 * any theme_id already present. Stage data is not stored in a column but in a file at
 * PathUtils.getStageFilePath(themeID), which is written on insert and read back by
 * queryThemeWithStage. Failures inside the query methods are printed and yield empty, zero or null
 * results.
 */
package com.yy.only.base.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.yy.only.base.utils.PathUtils;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import java.util.ArrayList;

/**
 * Holds only static helpers; each method takes the Context and table Uri to use.
 */
public abstract class ThemeDao {

    /**
     * 插入一条theme数据
     */
    public static boolean insertTheme(Context context, Uri uri, ThemeModel themeModel) {
        // Returns true only when a new row was inserted; an existing row with the same theme_id
        // leaves the table and themeModel untouched and returns false.
        boolean dataOk = false;
        String localId = findLocalId(context,uri,themeModel.themeID);
        if ("NO_RECORD".equals(localId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("theme_id", themeModel.themeID);
            contentValues.put("theme_name", themeModel.name);
            contentValues.put("tag", themeModel.tag);
            contentValues.put("size", themeModel.size);
            contentValues.put("update_time", themeModel.updateTime);
            contentValues.put("download_count", themeModel.downloadCount);
            contentValues.put("description", themeModel.description);
            contentValues.put("status", themeModel.status);
            contentValues.put("download_url", themeModel.downloadURL);
            contentValues.put("cover_url", themeModel.coverURL);
            contentValues.put("thumb_url", themeModel.thumbURL);
            contentValues.put("download_size", themeModel.downloadSize);
            contentValues.put("catagory", themeModel.catagory);
            contentValues.put("version", themeModel.version);
            contentValues.put("pack_dir_type", themeModel.packDirType);
            contentValues.put("show_unlock_tips", themeModel.showUnlockTips);
            contentValues.put("password", themeModel.password);
            contentValues.put("server_id", themeModel.serverId);
            // The stage file is written before the insert is attempted, so it exists even when
            // insert returns null.
            if (themeModel.getStageModel() != null) {
                themeModel.getStageModel().toFile(PathUtils.getStageFilePath(themeModel.themeID));
            }
            ContentResolver contentResolver = context.getContentResolver();
            Uri insertedItem = contentResolver.insert(uri, contentValues);
            if (null != insertedItem) {
                // The returned Uri carries the new row id as its last segment; for example, a Uri
                // ending in /12 sets localID to 12.
                themeModel.localID = Integer.parseInt(insertedItem.getLastPathSegment());
                dataOk = true;
            }
        }
        return dataOk;
    }

    /**
     * Deletes the row whose theme_id equals id, using its _id as the selection; returns false when
     * no row matches or nothing was deleted.
     */
    public static boolean deleteThemeById(Context context, Uri uri, String id) {
        boolean result = false;
        String localId = findLocalId(context,uri,id);
        if (!"NO_RECORD".equals(localId)) {
            ContentResolver contentResolver = context.getContentResolver();
            int item = contentResolver.delete(uri, "_id=" + localId, null);
            if (item != 0) {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }
    /**
     * 删除一条theme数据
     */
    public static boolean deleteTheme(Context context, Uri uri, ThemeModel themeModel) {
        // Follows the same flow as deleteThemeById, keyed by themeModel.themeID; themeModel must
        // not be null, because its field is read before any check.
        boolean result = false;
        String localId = findLocalId(context,uri,themeModel.themeID);
        if (!"NO_RECORD".equals(localId)) {
            ContentResolver contentResolver = context.getContentResolver();
            int item = contentResolver.delete(uri, "_id=" + localId, null);
            if (item != 0) {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Writes only update_time for the theme's row; a null model, an unknown theme_id or zero rows
     * updated all return false.
     */
    public static boolean updateTimeOf(Context context, Uri uri, ThemeModel themeModel) {
        boolean dataOk = false;
        if (null != themeModel) {
            String localId = findLocalId(context, uri, themeModel.themeID);
            if (!"NO_RECORD".equals(localId)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("update_time", themeModel.updateTime);
                ContentResolver contentResolver = context.getContentResolver();
                int update = contentResolver.update(uri, contentValues, "_id=" + localId, null);
                if (update != 0) {
                    dataOk = true;
                }
            }

        }
        return dataOk;
    }

    /**
     * Overwrites the category, version, time, dir type and URL columns of an existing row but
     * never creates one, so a null model or a theme_id that was never inserted returns false.
     */
    public static boolean updateThemeInfo(Context context, Uri uri, ThemeModel themeModel) {
        if (themeModel == null) {
            return false;
        }

        String localId = findLocalId(context, uri, themeModel.themeID);
        if ("NO_RECORD".equals(localId)) {
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("catagory", themeModel.catagory);
        contentValues.put("version", themeModel.version);
        contentValues.put("update_time", themeModel.updateTime);
        contentValues.put("pack_dir_type", themeModel.packDirType);
        contentValues.put("cover_url", themeModel.coverURL);
        contentValues.put("thumb_url", themeModel.thumbURL);
        contentValues.put("download_url", themeModel.downloadURL);
        // When extra is null, the stored author and theme_name are kept.
        if (themeModel.extra != null) {
            contentValues.put("author", themeModel.extra.author);
            contentValues.put("theme_name", themeModel.extra.title);
        }

        ContentResolver contentResolver = context.getContentResolver();
        // The row is located by _id rather than theme_id, which is why findLocalId must succeed
        // first.
        int updateNum = contentResolver.update(uri, contentValues, "_id=" + localId, null);

        return updateNum != 0;
    }

    /**
     * Collects the theme_id of every row, highest _id first; on a null cursor or a failure partway
     * through, it returns whatever was gathered so far, possibly an empty list.
     */
    public static ArrayList<String> getAllThemeIds(Context context, Uri uri) {
        ArrayList<String> themeIds = new ArrayList<String>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, "_id DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    themeIds.add(cursor.getString(cursor.getColumnIndex("theme_id")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return themeIds;
    }

    /**
     * Counts rows by running an unfiltered query and taking the cursor's size; 0 means no rows, a
     * null cursor or a failure.
     */
    public static int getThemeCount(Context context, Uri uri) {
        int count = 0;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the row's _id for the given theme, or "NO_RECORD" if there is none.
     */
    private static String findLocalId(Context context, Uri uri, String themeID) {
        String localId = "NO_RECORD";
        // A null or empty themeID skips the query and returns the sentinel directly.
        if (!TextUtils.isEmpty(themeID)) {
            String[] projection = new String[] {
                    BaseColumns._ID, "theme_id"
            };
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            try {
                // Every row is fetched with just _id and theme_id and compared in Java; the first
                // match wins, so when theme_ids repeat, the row the provider returns first is
                // used.
                cursor = contentResolver.query(uri, projection, null, null, null);
                if (null != cursor) {
                    int columnThemeID = cursor.getColumnIndex("theme_id");
                    int columnIndex = cursor.getColumnIndex(BaseColumns._ID);
                    while (cursor.moveToNext()) {
                        if (themeID.equals(cursor.getString(columnThemeID))) {
                            localId = cursor.getString(columnIndex);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A failed query leaves the sentinel in place, so callers treat a failure the same
                // as no record.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return localId;
    }

    /**
     * Selects by theme_id as a bound argument and maps only the first matching row, without
     * reading the stage file; returns null when no row matches or the query fails.
     */
    public static ThemeModel queryTheme(Context context, Uri uri, String themeId) {
        ThemeModel themeModel = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, "theme_id=?", new String[] {
                themeId
            }, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    themeModel = cursorToTheme(cursor, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return themeModel;
    }

    /**
     * Works like queryTheme but also loads the StageModel from the theme's stage file.
     */
    public static ThemeModel queryThemeWithStage(Context context, Uri uri, String themeId) {
        ThemeModel themeModel = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, "theme_id=?", new String[] {
                themeId
            }, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    themeModel = cursorToTheme(cursor, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return themeModel;
    }

    /**
     * Maps the cursor's current row into a new ThemeModel by column name, so the caller must
     * already have moved the cursor onto a row. When hasStage is set, the stage comes from a file
     * read and is only as current as the last toFile for that theme.
     */
    private static ThemeModel cursorToTheme(Cursor cursor, boolean hasStage) {
        ThemeModel themeModel = new ThemeModel();
        // _id
        themeModel.localID = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        // theme_id
        themeModel.themeID = cursor.getString(cursor.getColumnIndex("theme_id"));
        // theme_name
        themeModel.name = cursor.getString(cursor.getColumnIndex("theme_name"));
        // tag
        themeModel.tag = cursor.getString(cursor.getColumnIndex("tag"));
        // size
        themeModel.size = cursor.getInt(cursor.getColumnIndex("size"));
        // update_time
        themeModel.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
        // download_count
        themeModel.downloadCount = cursor.getInt(cursor.getColumnIndex("download_count"));
        // description
        themeModel.description = cursor.getString(cursor.getColumnIndex("description"));
        // status
        themeModel.status = cursor.getInt(cursor.getColumnIndex("status"));
        // download_url
        themeModel.downloadURL = cursor.getString(cursor.getColumnIndex("download_url"));
        // cover_url
        themeModel.coverURL = cursor.getString(cursor.getColumnIndex("cover_url"));
        // thumb_url
        themeModel.thumbURL = cursor.getString(cursor.getColumnIndex("thumb_url"));
        // download_size
        themeModel.downloadSize = cursor.getInt(cursor.getColumnIndex("download_size"));
        // catagory
        themeModel.catagory = cursor.getInt(cursor.getColumnIndex("catagory"));
        // version
        themeModel.version = cursor.getString(cursor.getColumnIndex("version"));
        // pack_dir_type
        themeModel.packDirType = cursor.getInt(cursor.getColumnIndex("pack_dir_type"));
        // show_unlock_tips
        themeModel.showUnlockTips = cursor.getInt(cursor.getColumnIndex("show_unlock_tips"));
        // password
        themeModel.password = cursor.getString(cursor.getColumnIndex("password"));
        themeModel.serverId = cursor.getLong(cursor.getColumnIndex("server_id"));
        if (hasStage) {
            themeModel.setStageModel(StageModel.fromFile(PathUtils.getStageFilePath(themeModel.themeID)));
        }
        return themeModel;
    }
}
