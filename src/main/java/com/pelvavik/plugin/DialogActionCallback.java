package com.pelvavik.plugin;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * What a confirm dialog does with the clicked view on each button. The view is held weakly.
 */
public abstract class DialogActionCallback {
    public WeakReference viewRef;

    public DialogActionCallback(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public abstract void onCancelClick(View view);

    public abstract void onConfirmClick(View view);
}
