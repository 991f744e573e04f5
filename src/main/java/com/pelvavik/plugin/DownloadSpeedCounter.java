package com.pelvavik.plugin;

import android.os.SystemClock;

/**
 * Byte counter of one block (or of the whole task) with its start time, for speed.
 */
public class DownloadSpeedCounter {
    public long startTime;
    public long totalBytes;

    public DownloadSpeedCounter() {
        this.startTime = SystemClock.uptimeMillis();
    }

    public synchronized void onBytesReceived(long increaseBytes) {
        totalBytes += increaseBytes;
    }

}
