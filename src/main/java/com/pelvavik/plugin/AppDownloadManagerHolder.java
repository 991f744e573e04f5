package com.pelvavik.plugin;

public class AppDownloadManagerHolder {
    /**
     * Created when the class loads; the field is public and not final.
     */
    public static AppDownloadManager instance = new AppDownloadManager();
}
