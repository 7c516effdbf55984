/*
 * A read-only content provider that maps a URI's last path segment to the file of that name in the
 * app's files dir and opens it for reading. It reports every URI as image/png. Query and insert
 * return null, and delete and update return 0.
 */
package com.yy.only.base.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that a snapshot is shared with read it from the app's files.
 */
public class SnapshotProvider extends ContentProvider {
    /**
     * SharePanel appends the snapshot's file name to this URI.
     */
    static final Uri CONTENT_URI = Uri.parse("content://com.only.main.snapshot");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last segment counts, so any path before it is ignored; a missing file makes
        // open throw FileNotFoundException.
        File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
