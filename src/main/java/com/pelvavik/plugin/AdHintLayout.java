package com.pelvavik.plugin;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container HintViewRunnable centres its hint in, once the container has a size.
 */
public class AdHintLayout extends RelativeLayout {
    public AdHintLayout(Context context) {
        super(context);
    }
}
