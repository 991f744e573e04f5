/*
 * Describes one byte block as absolute start and end offsets, plus a thread-safe count of bytes
 * done measured from start; getPosition turns that count into an absolute offset.
 */
package com.pelvavik.plugin;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 字节范围类
 */
public class ByteRange
{
    public final long start;
    public final long end;
    public final AtomicLong position;

    /**
     * ByteRange构造方法。
     *
     * @param start 字节范围起始值。
     * @param end 字节范围结束值。
     * @param position 字节范围当前位置。
     */
    public ByteRange(long start, long end, long position)
    {
        if (start < 0L || (end < 0L && end != -1L) || position < 0L) {
            throw new IllegalArgumentException();
        }
        this.start = start;
        this.end = end;
        this.position = new AtomicLong(position);
    }

    /**
     * 获取当前位置。
     *
     * @return 当前位置。
     */
    public long getPosition()
    {
        // Position counts from start, so start 100 with 40 bytes done returns 140.
        return start + position.get();
    }
}
