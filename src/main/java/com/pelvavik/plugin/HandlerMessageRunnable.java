/*
 * Runnable that enqueues a message with what = 3 on the owning executor's network sync worker,
 * taking the message from the pool through Message.obtain.
 */
package com.pelvavik.plugin;

import android.os.Message;

public class HandlerMessageRunnable implements Runnable {
    public final AdExecutor owner;

    public HandlerMessageRunnable(AdExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NetworkSyncManager networkSyncManager = this.owner.syncManager;
        Message message = Message.obtain();
        message.what = 3;
        networkSyncManager.worker.enqueueMessage(message);
    }
}
