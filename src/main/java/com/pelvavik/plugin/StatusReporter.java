package com.pelvavik.plugin;

import android.text.TextUtils;

public class StatusReporter {

    public final ReportHost host;

    public StatusReporter(ReportHost host) {
        this.host = host;
    }

    public void reportStart(String tag) {
        host.delegate.sendMessage(2, tag);
    }

    /**
     * Sends message 3 only when the delegate's tag is set and equals tag; i is unused.
     */
    public void onTaskEvent(String tag, int i) {
        if (host.delegate.tag == null || !TextUtils.equals(host.delegate.tag, tag)) {
            return;
        }
        host.delegate.sendMessage(3, null);
    }
}
