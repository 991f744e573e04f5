package com.pelvavik.plugin;

import java.io.File;

public class DownloadTaskInfo extends FileResource {
    public final int id;
    public final String name;
    public final File targetFile;
    public final File tempFile;
    public final String url;

    /**
     * Fields are fixed at construction from the task, so later changes to the task are not seen
     * here.
     */
    public DownloadTaskInfo(int i, DownloadTask downloadTask) {
        this.id = i;
        this.name = downloadTask.url;
        this.targetFile = downloadTask.getTargetFile();
        this.tempFile = downloadTask.tempFile;
        this.url = downloadTask.filename.value;
    }

    @Override
    public String getTag() {
        return this.url;
    }

    @Override
    public int getType() {
        return this.id;
    }

    @Override
    public File getFile() {
        return this.targetFile;
    }

    @Override
    public File getTempFile() {
        return this.tempFile;
    }

    @Override
    public String getKey() {
        return this.name;
    }
}
