/*
 * Keeps an owner view's extra padding and applies it on top of the view's base padding.
 */
package com.pelvavik.plugin;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ViewPaddingHelper
{
    public final PluginBaseView owner;

    public Drawable drawable;

    public ViewPaddingHelper(PluginBaseView owner)
    {
        this.owner = owner;
    }

    /**
     * Stores the extra amounts, then applies base plus extra on each side. For example, base left
     * 8 with left 4 gives 12.
     */
    public void setPadding(final int left, final int top, final int right, final int bottom)
    {
        this.owner.extraPadding.set(left, top, right, bottom);
        Rect base = this.owner.basePadding;
        PluginBaseView.applyPadding(this.owner, base.left + left, base.top + top, base.right + right, base.bottom + bottom);
    }
}
