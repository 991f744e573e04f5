/*
 * Runnable that forwards one splash error, captured at construction, to the splash listener
 * reached through owner.owner, and does nothing when that listener is null.
 */
package com.pelvavik.plugin;

public class ErrorReportTask implements Runnable {
    public final int errorCode;
    public final String errorMessage;
    public final KlevinSplashListener owner;

    public ErrorReportTask(KlevinSplashListener splashAdCallback, int errorCode, String errorMessage) {
        this.owner = splashAdCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        try {
            if (this.owner.owner.listener != null) {
                SplashCallback listener = (SplashCallback) this.owner.owner.listener;
                // Sent with a fixed first argument of 17; any exception, including a failed cast,
                // is swallowed.
                listener.onError(17, this.errorCode, this.errorMessage);
            }
        } catch (Exception e) {
        }
    }
}
