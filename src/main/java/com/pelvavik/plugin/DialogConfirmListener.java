/*
 * Routes a dialog button click to the listener's onConfirm, whatever button index is reported;
 * with a null listener the click does nothing.
 */
package com.pelvavik.plugin;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final DialogActionListener listener;

    public DialogConfirmListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
