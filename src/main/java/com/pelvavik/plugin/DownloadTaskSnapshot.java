/*
 * Answers the FileResource getters from values copied out of a DownloadTask: the id as type, the
 * url as key, and the file name as tag.
 */
package com.pelvavik.plugin;

import java.io.File;

public class DownloadTaskSnapshot extends FileResource {
    public final int id;
    public final String url;
    public final File parentFile;
    public final File tempFile;
    public final String filename;

    /**
     * Fields are fixed at construction from the task, so later changes to the task are not seen
     * here.
     */
    public DownloadTaskSnapshot(int id, DownloadTask task) {
        this.id = id;
        this.url = task.url;
        this.parentFile = task.getParentFile();
        this.tempFile = task.tempFile;
        // The holder's value at construction, so it is null when the snapshot is taken before the
        // response has named the file.
        this.filename = task.filename.value;
    }

    @Override
    public String getTag() {
        return this.filename;
    }

    @Override
    public int getType() {
        return this.id;
    }

    @Override
    public File getFile() {
        return this.parentFile;
    }

    @Override
    public File getTempFile() {
        return this.tempFile;
    }

    @Override
    public String getKey() {
        return this.url;
    }
}
