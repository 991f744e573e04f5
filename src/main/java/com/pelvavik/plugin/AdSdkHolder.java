package com.pelvavik.plugin;

public class AdSdkHolder {
    public static AdSdk instance = new AdSdk();
}
