/*
 * Holds a start and end time; a new record has start -1 and end 0.
 */
package com.pelvavik.plugin;

public class TimeRecord {

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 构造函数
     */
    public TimeRecord() {
        this.startTime = -1L;
    }
}
