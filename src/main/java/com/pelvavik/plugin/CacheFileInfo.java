/*
 * Pairs a cache entry's name with its File; both fields stay mutable.
 */
package com.pelvavik.plugin;

import java.io.File;

public class CacheFileInfo {

    public String fileName;

    public File file;

    public CacheFileInfo(String fileName, File file) {
        this.fileName = fileName;
        this.file = file;
    }
}
