package com.pelvavik.plugin;

import java.lang.ref.WeakReference;

public class PreloadSession {
    public WeakReference activityRef;
    public boolean preloading;
}
