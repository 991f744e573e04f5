package com.pelvavik.plugin;

import com.tencent.klevin.listener.InitializationListener;

public final class KlevinInitListener implements InitializationListener {
  @Override public void onSuccess() {
    AdSettings.setEnabled(true);
  }

  @Override public void onError(int code, String msg) {

  }

  @Override public void onIdentifier(boolean canRead, String identifier) {

  }
}
