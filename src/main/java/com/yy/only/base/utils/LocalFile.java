package com.yy.only.base.utils;

import java.io.File;

/**
 * A file or folder on disk, by its path.
 */
public class LocalFile extends File {
    public LocalFile(String path) {
        super(path);
    }
}
