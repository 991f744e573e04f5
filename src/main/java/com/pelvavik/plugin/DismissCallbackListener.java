/*
 * Calls the listener's onClose whenever the dialog is dismissed, whatever the cause; with a null
 * listener dismissal does nothing.
 */
package com.pelvavik.plugin;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final DialogActionListener listener;

    public DismissCallbackListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
