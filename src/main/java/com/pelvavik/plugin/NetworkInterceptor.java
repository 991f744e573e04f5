package com.pelvavik.plugin;

import java.io.IOException;

public class NetworkInterceptor implements DownloadConnectInterceptor {

  @Override public DownloadResponse interceptWithRetry(DownloadChain chain) throws IOException {
    DownloadTask task = chain.task;
    AppContext3.getInstance().strategy.track(task);
    AppContext3.getInstance().strategy.flush();

    return chain.processConnect().execute();
  }
}
