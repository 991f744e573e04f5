package com.pelvavik.plugin;

public class AdRegistryHolder {
    public static AdRegistry instance = new AdRegistry();
}
