package com.pelvavik.plugin;

import android.content.Context;

/**
 * Decides whether a deep link into a package may be opened.
 */
public interface UrlChecker {
    boolean check(Context context, String pkg, String url);
}
