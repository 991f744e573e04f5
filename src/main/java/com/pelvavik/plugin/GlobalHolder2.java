package com.pelvavik.plugin;

public class GlobalHolder2 {
    public static AdRegistry instance = new AdRegistry();
}
