/*
 * A plain RelativeLayout subclass that adds only a constructor taking a context.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.widget.RelativeLayout;

public class RootLayout extends RelativeLayout {
    public RootLayout(Context context) {
        super(context);
    }
}
