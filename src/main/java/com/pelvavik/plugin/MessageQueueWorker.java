/*
 * Runs messages on a dedicated background thread. The constructor starts a HandlerThread and binds
 * a DatabaseHandler to its looper, and enqueueMessage sends each message to that handler.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 线程处理数据
 */
public class MessageQueueWorker {

    public Handler handler;
    public final Object lock;
    public final NetworkSyncManager syncManager;

    public MessageQueueWorker(NetworkSyncManager syncManager) {
        this.syncManager = syncManager;
        this.lock = new Object();
        HandlerThread handlerThread = new HandlerThread("MessageQueueWorkerThread");
        handlerThread.start();
        this.handler = new DatabaseHandler(this, handlerThread.getLooper());
    }

    public void enqueueMessage(Message message) {
        synchronized (this.lock) {
            // While handler is null, messages are dropped silently.
            if (this.handler != null) {
                this.handler.sendMessage(message);
            }
        }
    }
}
