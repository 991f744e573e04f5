package com.pelvavik.plugin;

public class PendingInstallHolder {
    public static PendingInstall instance = new PendingInstall();
}
