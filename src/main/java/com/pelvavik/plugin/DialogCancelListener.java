/*
 * Turns a dialog button click into a cancel call on the wrapped DialogActionListener, ignoring
 * which dialog and button fired.
 */
package com.pelvavik.plugin;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final DialogActionListener listener;

    public DialogCancelListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        DialogActionListener cancelListener = this.listener;
        // A null listener makes the click a no-op.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

    }
}
