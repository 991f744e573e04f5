package com.pelvavik.plugin;

/**
 * Receives the outcome of a confirm dialog: a button press, then the close.
 */
public interface DialogActionListener {
    void onClose();

    void onCancel();

    void onConfirm();
}
