/*
 * Reads the screen size, orientation and density from the context's resources, so the values
 * follow the current configuration.
 */
package com.pelvavik.plugin;

import android.content.Context;

/**
 * Screen size helpers, in pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The width and height follow the current orientation, so they swap when the device rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDisplayInfo(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 screen at 440 dpi gives "1080x2340@440".
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
    }
}
