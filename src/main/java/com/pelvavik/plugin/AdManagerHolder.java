package com.pelvavik.plugin;

public class AdManagerHolder {
    /**
     * Created when the class loads; the field is public and not final.
     */
    public static AdManager instance = new AdManager();
}
