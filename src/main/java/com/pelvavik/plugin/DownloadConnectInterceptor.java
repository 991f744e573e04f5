package com.pelvavik.plugin;

import java.io.IOException;

/**
 * One step of connecting a block; returns the connected response.
 */
public interface DownloadConnectInterceptor {
    DownloadResponse interceptConnect(DownloadChain chain) throws IOException;
}
