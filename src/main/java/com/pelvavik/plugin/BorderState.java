package com.pelvavik.plugin;

import android.graphics.RectF;

/**
 * State of a drawn border; rect is the scratch rectangle RoundRectBorderDrawer draws its corners in.
 */
public class BorderState {
    public final RectF rect = new RectF();
}
