/*
 * Abstract downloadable file with a key, target file, temp file and tag, plus a same-download
 * check against a DownloadTask.
 */
package com.pelvavik.plugin;

import java.io.File;

public abstract class FileResource {

    public static final File EMPTY_FILE = new File("");

    public abstract int getType();

    public abstract String getKey();

    public abstract File getFile();

    public abstract File getTempFile();

    public abstract String getTag();

    public boolean isSameResource(FileResource task) {
        boolean same = false;
        String key = getKey();
        // Any other FileResource subtype makes this cast throw ClassCastException.
        DownloadTask other = (DownloadTask) task;
        // Requires the same URL, a non-empty key and a file other than EMPTY_FILE. A matching temp
        // file then decides the result; otherwise the result needs the same directory and equal
        // non-null tags.
        if (key.equals(other.url) && !getKey().equals("") && !getFile().equals(EMPTY_FILE)) {
            if (getTempFile().equals(other.tempFile)) {
                same = true;
            } else if (getFile().equals(other.dir)) {
                String tag = getTag();
                String otherTag = other.filename.value;
                same = otherTag != null && tag != null && otherTag.equals(tag);
            }
        }
        return same;
    }
}
