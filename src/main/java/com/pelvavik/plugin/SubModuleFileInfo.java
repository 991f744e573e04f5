package com.pelvavik.plugin;

/**
 * Plain holder; url and md5 stay null until set.
 */
public class SubModuleFileInfo {

    public String url;
    public String md5;

    public SubModuleFileInfo() {
    }
}
