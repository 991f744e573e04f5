/*
 * Initializes MsaIdSdk with the application context from AppContext and then starts it; any
 * failure, including a context that is not an Application, is silently dropped.
 */
package com.pelvavik.plugin;

import android.app.Application;
import android.content.Context;

public final class SdkInitTask implements Runnable {

  @Override
  public void run() {
    try {
      final Context context = AppContext.context;
      MsaIdSdk.init((Application) context);
      MsaIdSdk.start(context.getApplicationContext(), new InitResultCallback(null));
    } catch (Throwable e) {
    }
  }
}
