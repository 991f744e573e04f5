package com.pelvavik.plugin;

import java.util.Map;

/**
 * 事件回调任务
 */
public class CallbackTask implements Runnable {

    public final DownloadTask item;
    public final int position;
    public final Map params;

    public CallbackTask(DownloadManager2 manager, DownloadTask item, int position, Map map) {
        this.item = item;
        this.position = position;
        this.params = map;
    }

    /**
     * Delivers the position and params captured at construction. The manager argument is not
     * stored.
     */
    @Override
    public void run() {
        item.listener.connectStart(item, position, params);
    }
}
