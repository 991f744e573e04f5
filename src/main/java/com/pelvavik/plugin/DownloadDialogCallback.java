/*
 * Links the download dialog's buttons to OwnAdClickController.handleAction: confirm always goes
 * ahead, and cancel goes ahead only when enabled.
 */
package com.pelvavik.plugin;

import android.view.View;

public class DownloadDialogCallback extends DialogActionCallback {
    public final OwnAdClickController owner;
    public final boolean enabled;

    public DownloadDialogCallback(OwnAdClickController owner, View view, boolean enabled) {
        super(view);
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onCancelClick(View view) {
        if (this.enabled) {
            OwnAdClickController controller = this.owner;
            // Before going ahead on cancel, the ad's extra is marked started and its counter is
            // reset to 0.
            AdExtra extra = controller.adConfig.adExtra;
            extra.started = true;
            extra.counter = 0;
            controller.handleAction(view, true);
        }
    }

    @Override
    public void onConfirmClick(View view) {
        this.owner.handleAction(view, true);
    }
}
