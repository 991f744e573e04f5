/*
 * Intercepts a download chain's fetch and connect steps and records IOExceptions in the chain's
 * shared failure state before letting them propagate.
 */
package com.pelvavik.plugin;

import java.io.IOException;

public class DownloadRetryInterceptor implements DownloadFetchInterceptor, DownloadConnectInterceptor {

    @Override
    public long interceptFetch(DownloadChain chain) throws IOException {
        try {
            return chain.fetch();
        } catch (IOException exception) {
            chain.cache.recordException(exception);
            throw exception;
        }
    }

    @Override
    public DownloadResponse interceptConnect(DownloadChain chain) throws IOException {
        CallFailureState failureState = chain.cache;
        //重试循环体
        while (true) {
            try {
                // An error already recorded in the failure state stops the attempt before
                // connect() runs.
                if (failureState.hasError()) {
                    throw SignalInterruptException.INSTANCE;
                }
                return chain.connect();
            } catch (IOException e) {
                // A ResponseException sets retryState to 1, releases and nulls the connection
                // under the chain's lock, and loops to connect again without counting attempts.
                if (e instanceof ResponseException) {
                    chain.retryState = 1;
                    // 释放当前连接后重新连接
                    synchronized (chain) {
                        if (chain.connection != null) {
                            chain.connection.release();
                        }
                        chain.connection = null;
                    }
                    continue;
                }
                // Any other IOException is recorded, marks this block index as failed on the
                // request output, and is rethrown.
                chain.cache.recordException(e);
                DownloadOutput output = chain.cache.getRequest();
                output.failedBlockIndexes.add(Integer.valueOf(chain.blockIndex));
                throw e;
            }
        }
    }

}
