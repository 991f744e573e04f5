package com.pelvavik.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DatabaseHandler extends Handler {
    public final MessageQueueWorker callback;

    public DatabaseHandler(MessageQueueWorker messageQueueWorker, Looper looper) {
        super(looper);
        this.callback = messageQueueWorker;
    }

    /**
     * Runs on the given looper. what 3 triggers an online sync and what 4 empties the table. Other
     * codes are ignored, and any exception is swallowed.
     */
    @Override
    public void handleMessage(Message message) {
        try {
            if (message.what == 3) {
                NetworkSyncManager.syncIfOnline(this.callback.callback);
            } else if (message.what == 4) {
                // clear the "tk" table
                DatabaseStore store = this.callback.callback.store;
                store.helper.getReadableDatabase().delete("tk", null, null);
            }
        } catch (Exception e) {
        }
    }
}
