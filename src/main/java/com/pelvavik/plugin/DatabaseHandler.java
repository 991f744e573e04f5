/*
 * Handler on the given Looper for the worker's messages. what 3 runs a sync when online, what 4
 * deletes every row of "tk", other codes do nothing, and exceptions are swallowed.
 */
package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DatabaseHandler extends Handler {
    public final MessageQueueWorker worker;

    public DatabaseHandler(MessageQueueWorker worker, Looper looper) {
        super(looper);
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            if (message.what == 3) {
                NetworkSyncManager.syncIfOnline(this.worker.syncManager);
            } else if (message.what == 4) {
                // clear the "tk" table
                DatabaseStore store = this.worker.syncManager.store;
                store.helper.getReadableDatabase().delete("tk", null, null);
            }
        } catch (Exception e) {
        }
    }
}
