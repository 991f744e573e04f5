package com.pelvavik.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded AdInfo items, guarded by lock, and the application context their load tasks
 * run with.
 */
public class ComponentManager {
    public final Object lock = new Object();
    public final List<AdInfo> items = new ArrayList<AdInfo>();
    public Context appContext;
}
