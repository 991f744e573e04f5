package com.pelvavik.plugin;

/**
 * The loader's total timeout (AdRequestInfo.timeoutMs): every tier that has not answered yet
 * counts as failed with its timeout code, and the chain decides with what it has.
 */
public class TimeoutRunnable implements Runnable {
    public final AdLoader loader;

    public TimeoutRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AdLoader loader = this.loader;
        synchronized (loader.lock) {
            if (loader.decided) {
                return;
            }
            loader.timedOut = true;
            timeOut(2, loader.primaryAd);
            timeOut(1, loader.secondaryAd);
            timeOut(4, loader.tertiaryAd);
            if (loader.adChain != null) {
                loader.processResults(-1);
            }
        }
    }

    public void timeOut(int type, AdPickerBase picker) {
        if (picker != null && loader.pendingResults.get(type) == null) {
            loader.pendingResults.put(type, new AdResult(type, 0, picker.getTimeoutErrorCode(), "time out"));
        }
    }
}
