package com.pelvavik.plugin;

import java.io.IOException;

public class NetworkInterceptor implements DownloadLengthInterceptor {

  @Override public DownloadResponse intercept(DownloadChain chain) throws IOException {
    DownloadRecord downloadRecord = chain.record;
    AppContext3.getInstance().tracker.track(downloadRecord);
    AppContext3.getInstance().tracker.flush();

    return chain.processConnect().execute();
  }
}
