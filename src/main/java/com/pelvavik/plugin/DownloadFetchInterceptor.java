package com.pelvavik.plugin;

import java.io.IOException;

/**
 * One step of reading a block's body; returns the bytes read.
 */
public interface DownloadFetchInterceptor {
    long interceptFetch(DownloadChain chain) throws IOException;
}
