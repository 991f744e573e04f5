package com.pelvavik.plugin;

import android.view.View;

import java.lang.ref.WeakReference;

public class DialogCallbackAdapter implements DialogActionListener {
  public final DialogHelper listener;
  public final ViewAttachListener dialog;

  @Override public void onClose() {
    DialogHandler callback = listener.callback;
    if (callback != null) {
      callback.handleDismiss();
    }
  }

  @Override public void onCancel() {
    if (dialog != null) {
      WeakReference viewRef = dialog.viewRef;
      dialog.onCancelClick(viewRef != null ? (View) viewRef.get() : null);
    }
  }

  @Override public void onConfirm() {
    if (dialog != null) {
      WeakReference viewRef = dialog.viewRef;
      dialog.onConfirmClick(viewRef != null ? (View) viewRef.get() : null);
    }
  }

  public DialogCallbackAdapter(DialogHelper listener, ViewAttachListener dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }
}
