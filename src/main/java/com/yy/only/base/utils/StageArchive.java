/*
 * Writes stage.zip into the given folder, one entry per put call. Each IOException is rethrown as
 * an UncheckedIOException.
 */
package com.yy.only.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The zip in a stage's folder that holds its model and resources; close() finishes it.
 */
public final class StageArchive {
    public static final String NAME = "stage.zip";
    public static final String MODEL = "model.json";

    private final ZipOutputStream zip;

    public StageArchive(LocalFile folder) {
        try {
            // The file is created, or truncated if it already exists, as soon as the archive is
            // constructed.
            zip = new ZipOutputStream(new FileOutputStream(new File(folder, NAME)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void put(String name, byte[] data) {
        try {
            // Each entry is closed right after its bytes, so the next put can open a new one;
            // putting the same name twice fails with a ZipException for a duplicate entry.
            zip.putNextEntry(new ZipEntry(name));
            zip.write(data);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        try {
            // Closing writes the zip's central directory; until then the file cannot be read as a
            // zip.
            zip.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
