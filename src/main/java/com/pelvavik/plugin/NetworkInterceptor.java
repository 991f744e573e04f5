package com.pelvavik.plugin;

import java.io.IOException;

public class NetworkInterceptor implements DownloadConnectInterceptor {

  @Override public DownloadResponse interceptConnect(DownloadChain chain) throws IOException {
    DownloadTask task = chain.task;
    AppContext3.getInstance().tracker.inspectNetworkOnWifi(task);
    AppContext3.getInstance().tracker.inspectNetworkAvailable();

    return chain.processConnect().execute();
  }
}
