package com.pelvavik.plugin;

import android.view.View;

import java.lang.ref.WeakReference;

public class DialogCallbackAdapter implements DialogActionListener {
  public final DialogHelper helper;
  public final DialogActionCallback clickListener;

  @Override public void onClose() {
    DialogHandler callback = helper.callback;
    if (callback != null) {
      callback.handleDismiss();
    }
  }

  @Override public void onCancel() {
    if (clickListener != null) {
      WeakReference viewRef = clickListener.viewRef;
      clickListener.onCancelClick(viewRef != null ? (View) viewRef.get() : null);
    }
  }

  @Override public void onConfirm() {
    if (clickListener != null) {
      WeakReference viewRef = clickListener.viewRef;
      clickListener.onConfirmClick(viewRef != null ? (View) viewRef.get() : null);
    }
  }

  public DialogCallbackAdapter(DialogHelper helper, DialogActionCallback clickListener) {
    this.helper = helper;
    this.clickListener = clickListener;
  }
}
