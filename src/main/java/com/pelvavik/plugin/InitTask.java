package com.pelvavik.plugin;

import android.content.Context;

public final class InitTask implements Runnable {

    @Override
    public void run() {
        // The network flag is set before initSdk and startTasks. If initSdk throws, startTasks is
        // skipped and the exception is swallowed.
        try {
            Context context = AppContext.context;
            if (context != null) {
                AppContext.networkAllowed = AdHelper.matchesAllowedNetwork(context);
            } else {
                // With no context, the network is treated as not allowed.
                AppContext.networkAllowed = false;
            }
            AppContext.initSdk();
            AppContext.startTasks();
        } catch (Exception e) {
        }
    }
}
