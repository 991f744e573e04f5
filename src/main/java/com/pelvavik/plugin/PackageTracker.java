package com.pelvavik.plugin;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages the plug-in has launched or deep-linked into; a later click on their ads skips the
 * jump dialog.
 */
public class PackageTracker {
    public static Set<String> pendingPackages = Collections.synchronizedSet(new HashSet<String>());

    public static void recordLaunch(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            pendingPackages.add(packageName);
        }
    }
}
