package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card-like container: its padding is basePadding (the content padding) plus extraPadding
 * (the room its border takes), set through ViewPaddingHelper.
 */
public class PluginBaseView extends FrameLayout {
    public final Rect basePadding = new Rect();
    public final Rect extraPadding = new Rect();

    public PluginBaseView(Context context) {
        super(context);
    }

    public static void applyPadding(PluginBaseView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
