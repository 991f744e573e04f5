/*
 * Holds the arguments of one download's connection-end event so they can be run later as a
 * Runnable. When run, it hands the task, index, count and params to that task's listener.
 */
package com.pelvavik.plugin;

import java.util.Map;

public class ResultDispatchTask implements Runnable {

    public final DownloadTask source;
    public final int index;
    public final int count;
    public final Map params;


    public ResultDispatchTask(DownloadCallbackDispatcher manager2, DownloadTask request, int index, int count, Map params) {
        this.source = request;
        this.index = index;
        this.count = count;
        this.params = params;
    }

    @Override
    public void run() {
        source.listener.connectEnd(source, index, count, params);
    }
}
