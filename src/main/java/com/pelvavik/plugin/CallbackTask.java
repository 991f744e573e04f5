package com.pelvavik.plugin;

import java.util.Map;

/**
 * 事件回调任务
 */
public class CallbackTask implements Runnable {

    public final DownloadTask task;
    public final int blockIndex;
    public final Map headers;

    public CallbackTask(DownloadCallbackDispatcher manager, DownloadTask task, int blockIndex, Map headers) {
        this.task = task;
        this.blockIndex = blockIndex;
        this.headers = headers;
    }

    /**
     * Delivers the block index and headers captured at construction. The manager argument is not
     * stored.
     */
    @Override
    public void run() {
        task.listener.connectStart(task, blockIndex, headers);
    }
}
