package com.pelvavik.plugin;

import java.io.IOException;

public class NetworkInterceptor implements DownloadConnectInterceptor {

  @Override public DownloadResponse interceptConnect(DownloadChain chain) throws IOException {
    DownloadTask task = chain.task;
    AppContext3.getInstance().strategy.inspectNetworkOnWifi(task);
    AppContext3.getInstance().strategy.inspectNetworkAvailable();

    return chain.processConnect().execute();
  }
}
