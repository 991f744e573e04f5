package com.pelvavik.plugin;

import android.view.View;

/**
 * On click, finishes the activity behind the BackButton's callbacks. The callbacks must be a
 * WebAdActivityDelegate, and the click does nothing while they are null.
 */
public class SkipClickListener implements View.OnClickListener {
    public final BackButton controller;

    public SkipClickListener(BackButton backButton) {
        this.controller = backButton;
    }

    @Override
    public void onClick(View view) {
        ActivityCallbacks activityReference = controller.activityCallbacks;
        if (activityReference != null) {
            ((WebAdActivityDelegate) activityReference).activity.finish();
        }
    }
}
