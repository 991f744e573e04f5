package com.pelvavik.plugin;

import android.view.View;

/**
 * Jump dialog of click mode 1: confirm runs the route; cancel runs it too when jumpMode is 1,
 * as DownloadDialogCallback does for mode 2.
 */
public class ClickActionCallback extends DialogActionCallback {
    public final OwnAdClickController owner;
    public final int type;
    public final boolean enabled;

    public ClickActionCallback(OwnAdClickController owner, View view, int type, boolean enabled) {
        super(view);
        this.owner = owner;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public void onCancelClick(View view) {
        if (enabled) {
            AdExtra extra = owner.adConfig.adExtra;
            extra.started = true;
            extra.counter = 0;
            owner.handleActionWithType(view, type, true);
        }
    }

    @Override
    public void onConfirmClick(View view) {
        owner.handleActionWithType(view, type, true);
    }
}
