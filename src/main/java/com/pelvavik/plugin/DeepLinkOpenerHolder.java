package com.pelvavik.plugin;

public class DeepLinkOpenerHolder {
    /**
     * Created when the class loads; the field is public and not final.
     */
    public static DeepLinkOpener instance = new DeepLinkOpener();
}
