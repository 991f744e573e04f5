package com.pelvavik.plugin;

import android.util.SparseArray;

/**
 * Progress model of one task: the offset of each block, the total, and a byte counter per block
 * plus one for the whole task.
 */
public class TaskProgressModel implements DownloadProgressModel {
    public final int id;
    public BreakpointInfo info;
    public long totalOffset;
    public SparseArray blockOffsets;
    public SparseArray blockCounters;
    public DownloadSpeedCounter taskCounter;

    public TaskProgressModel(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setInfo(BreakpointInfo info) {
        this.info = info;
        this.totalOffset = info.getCompletedLength();
        SparseArray offsets = new SparseArray();
        SparseArray counters = new SparseArray();
        int count = info.ranges.size();
        for (int i = 0; i < count; i++) {
            offsets.put(i, Long.valueOf(info.getRange(i).position.get()));
            counters.put(i, new DownloadSpeedCounter());
        }
        this.blockOffsets = offsets;
        this.blockCounters = counters;
        this.taskCounter = new DownloadSpeedCounter();
    }
}
