/*
 * Declares one callback that receives a view and an isClick flag.
 */
package com.pelvavik.plugin;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View view, boolean isClick);
}
