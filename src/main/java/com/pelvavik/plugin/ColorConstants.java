/*
 * Four color ints, parsed once from hex strings when the interface is initialized and shared by
 * every implementor.
 */
package com.pelvavik.plugin;

import android.graphics.Color;

public interface ColorConstants {

    int shadowColor = Color.parseColor("#37000000");
    int lightShadowColor = Color.parseColor("#03000000");
    int whiteColor = Color.parseColor("#FFFFFFFF");
    int darkGrayColor = Color.parseColor("#FF424242");
}
