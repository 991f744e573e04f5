package com.pelvavik.plugin;

import android.app.Application;
import android.content.Context;

public final class SdkInitTask implements Runnable {

  @Override
  public void run() {
    try {
      final Context context = AppContext.context;
      PluginBootstrap.init((Application) context);
      PluginBootstrap.start(context.getApplicationContext(), new SdkInitCallback(this, context));
    } catch (Throwable e) {
    }
  }
}
