/*
 * Writes a task's downloaded bytes into its file and keeps the stored record in step. write opens
 * the file on first use and advances the block's position. Once enough bytes and time have built
 * up, write triggers a sync, which flushes and saves each block's position to the store. close
 * syncs a last time and releases the file, so it must come after the final write.
 */
package com.pelvavik.plugin;

import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The output of one task: writes each block at its place in the file and syncs it with the
 * record every syncBufferSize bytes, at most once per syncBufferIntervalMillis.
 */
public class DownloadOutput {
    public final DownloadTask task;
    public final BreakpointInfo info;
    public final DownloadStore store;
    public final List<Integer> failedBlockIndexes = new ArrayList<>();
    public volatile IOException error;
    public UriFileWriter sink;
    public long unsyncedBytes;
    public long lastSyncTime;

    public DownloadOutput(DownloadTask task, BreakpointInfo info, DownloadStore store) {
        this.task = task;
        this.info = info;
        this.store = store;
    }

    public synchronized void write(int blockIndex, byte[] data, int offset, int length) throws IOException {
        ByteRange range = info.getRange(blockIndex);
        if (sink == null) {
            File file = task.getFile();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            sink = new UriFileWriter(AppContext.context, Uri.fromFile(file), task.flushBufferSize);
            if (Boolean.TRUE.equals(task.preAllocateLength) && !info.chunked) {
                sink.preallocate(info.getTotalLength());
            }
            // The channel is placed only when the file is opened, at the block start plus what is
            // already written. A block starting at 0 with 500 bytes saved resumes at byte 500.
            sink.channel.position(range.start + range.position.get());
        }
        sink.write(data, offset, length);
        range.position.addAndGet(length);
        unsyncedBytes += length;
        // Both limits must be met. With syncBufferSize 65536 and interval 2000, 70000 unsynced
        // bytes only 1500 ms after the last sync wait for a later write. lastSyncTime starts at 0,
        // so the first check compares against uptime since boot.
        if (unsyncedBytes >= task.syncBufferSize
                && SystemClock.uptimeMillis() - lastSyncTime >= task.syncBufferIntervalMillis) {
            new AsyncIoTask(this).run();
            // A failure left in error is thrown to the writer, which stops the block's writing.
            if (error != null) {
                throw error;
            }
        }
    }

    /**
     * Flushes the file to storage and saves each block's offset.
     */
    public synchronized void sync() throws IOException {
        if (sink == null) {
            return;
        }
        sink.flush();
        for (int i = 0; i < info.ranges.size(); i++) {
            store.saveBlockProgress(info, i, info.getRange(i).position.get());
        }
        unsyncedBytes = 0;
        lastSyncTime = SystemClock.uptimeMillis();
    }

    public synchronized void close() throws IOException {
        if (sink == null) {
            return;
        }
        try {
            sync();
        } finally {
            sink.close();
            // Clearing sink makes a second close, or a sync after close, return at once.
            sink = null;
        }
    }
}
