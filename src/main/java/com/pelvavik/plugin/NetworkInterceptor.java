package com.pelvavik.plugin;

import java.io.IOException;

public class NetworkInterceptor implements DownloadConnectInterceptor {

  @Override public DownloadResponse interceptConnect(DownloadChain chain) throws IOException {
    DownloadTask task = chain.task;
    DownloadEngine.getInstance().strategy.inspectNetworkOnWifi(task);
    DownloadEngine.getInstance().strategy.inspectNetworkAvailable();

    return chain.processConnect().execute();
  }
}
