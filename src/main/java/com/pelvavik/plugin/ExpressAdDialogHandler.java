package com.pelvavik.plugin;

public class ExpressAdDialogHandler implements DialogHandler {
    public final ExpressContainerAd owner;

    public ExpressAdDialogHandler(ExpressContainerAd owner) {
        this.owner = owner;
    }

    /**
     * Pauses the express ad while the dialog is shown. Both handlers return false.
     */
    @Override
    public boolean handleShow() {
        if (this.owner.expressAd != null) {
            this.owner.expressAd.pause();
        }
        return false;
    }

    @Override
    public boolean handleDismiss() {
        // Dismissal clears every pending message on mainHandler before the ad resumes.
        if (this.owner.mainHandler != null) {
            this.owner.mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.owner.expressAd != null) {
            this.owner.expressAd.resume();
        }
        return false;
    }
}
