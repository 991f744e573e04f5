package com.pelvavik.plugin;

import android.text.TextUtils;

public class StatusReporter {

    public final LogCenter host;

    public StatusReporter(LogCenter host) {
        this.host = host;
    }

    public void reportStart(String tag) {
        host.sendMessage(2, tag);
    }

    /**
     * Sends message 3 only when the url under message 2 is set and equals tag; statusCode is unused.
     */
    public void onTaskEvent(String tag, int statusCode) {
        if (host.getString(2) == null || !TextUtils.equals(host.getString(2), tag)) {
            return;
        }
        host.sendMessage(3, null);
    }
}
