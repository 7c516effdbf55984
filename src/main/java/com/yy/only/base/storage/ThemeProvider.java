/*
 * A content provider over an SQLite database, theme.db at version 1, whose theme table holds one
 * row per theme. Query, insert, update and delete all act on that table with the caller's
 * selection, whatever URI is passed. The URI is used only to build the address of an inserted row.
 */
package com.yy.only.base.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The themes that ThemeDao reads and writes, one row a theme.
 */
public class ThemeProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.only.main.theme/theme");
    private static final String TABLE = "theme";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call, so onCreate does no disk work.
        helper = new SQLiteOpenHelper(getContext(), "theme.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT on _id means SQLite never hands out the id of a deleted theme
                // again.
                db.execSQL("CREATE TABLE " + TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, theme_id VARCHAR,"
                        + " theme_name TEXT, tag TEXT, size INTEGER, update_time INTEGER, download_count INTEGER,"
                        + " description TEXT, status INTEGER, download_url TEXT, cover_url TEXT, thumb_url TEXT,"
                        + " download_size INTEGER, catagory INTEGER, version TEXT, pack_dir_type INTEGER,"
                        + " show_unlock_tips INTEGER, password TEXT, server_id INTEGER, author TEXT)");
                // The second table's SQL comes from ThemeStorage and is created in the same
                // first-run callback.
                db.execSQL(ThemeStorage.createTableSql());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored: every query reads the theme table with the caller's projection,
        // selection and sort.
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // insert returns -1 on failure, which maps to null here; otherwise the new row id is
        // appended to the given URI, so row 7 becomes .../theme/7.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection deletes every row.
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
