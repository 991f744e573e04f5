package com.pelvavik.plugin;

/**
 * Told when a confirm dialog of an ad is shown and when it is closed.
 */
public interface DialogHandler {
    boolean handleShow();

    boolean handleDismiss();
}
