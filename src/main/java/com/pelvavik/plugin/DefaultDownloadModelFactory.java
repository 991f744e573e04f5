/*
 * Supplies a new TaskProgressModel for each source id it is asked for.
 */
package com.pelvavik.plugin;

public class DefaultDownloadModelFactory implements DownloadModelFactory {
    public DefaultDownloadModelFactory() {
    }

    @Override
    public DownloadProgressModel createModel(int sourceId) {
        return new TaskProgressModel(sourceId);
    }
}
