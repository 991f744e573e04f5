package com.pelvavik.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Download state: target dir and file, the list of byte ranges, and whether the total length is
 * unknown (chunked).
 */
public class BreakpointInfo {
    public final int id;
    public final String name;
    public final File dir;
    public final List ranges;
    public final StringHolder fileInfo;
    public final boolean fileNameFixed;
    public File file;
    public boolean chunked;
    public String url;

    /**
     * This constructor keeps the given fileNameFixed and leaves file unset; getFile builds it on
     * demand.
     */
    public BreakpointInfo(int id, String name, File dir, String fileName, boolean fileNameFixed) {
        this.id = id;
        this.name = name;
        this.dir = dir;
        this.ranges = new ArrayList();
        if (AdHelper.isEmptyText(fileName)) {
            this.fileInfo = new StringHolder();
        } else {
            this.fileInfo = new StringHolder(fileName);
        }
        this.fileNameFixed = fileNameFixed;
    }

    /**
     * An empty name sets fileNameFixed and leaves file null. A given name builds file from dir
     * right away.
     */
    public BreakpointInfo(int id, String name, File dir, String fileName) {
        this.id = id;
        this.name = name;
        this.dir = dir;
        this.ranges = new ArrayList();
        if (AdHelper.isEmptyText(fileName)) {
            this.fileInfo = new StringHolder();
            this.fileNameFixed = true;
        } else {
            this.fileInfo = new StringHolder(fileName);
            this.fileNameFixed = false;
            this.file = new File(dir, fileName);
        }
    }

    public ByteRange getRange(int index) {
        return (ByteRange) this.ranges.get(index);
    }

    /**
     * Returns null until a name is known. After the first call the File is cached, so a later name
     * change is not picked up.
     */
    public File getFile() {
        String value = this.fileInfo.value;
        if (value == null) {
            return null;
        }
        if (this.file == null) {
            this.file = new File(this.dir, value);
        }
        return this.file;
    }

    public long getTotalLength() {
        long totalLength = 0;
        boolean isChunked = this.chunked;
        // Chunked downloads have no known total, so the bytes received so far are returned
        // instead.
        if (isChunked) {
            return getCompletedLength();
        }
        if (!isChunked) {
            for (Object item : this.ranges.toArray()) {
                if (item instanceof ByteRange) {
                    ByteRange range = (ByteRange) item;
                    totalLength += range.end;
                }
            }
        }
        return totalLength;
    }

    public long getCompletedLength() {
        long completed = 0;
        for (Object item : this.ranges.toArray()) {
            if (item instanceof ByteRange) {
                // Each position is read on its own, so the sum is not one snapshot across ranges.
                completed += ((ByteRange) item).position.get();
            }
        }
        return completed;
    }

    /**
     * Deep copy: each range gets a new ByteRange holding its current position, so later progress
     * here leaves the copy unchanged.
     */
    public BreakpointInfo copy() {
        BreakpointInfo entity = new BreakpointInfo(this.id, this.name, this.dir, this.fileInfo.value, this.fileNameFixed);
        entity.chunked = this.chunked;
        for (ByteRange range : (List<ByteRange>) this.ranges) {
            entity.ranges.add(new ByteRange(range.start, range.end, range.position.get()));
        }
        return entity;
    }

    /**
     * 判断是否符合条件
     */
    public boolean matches(DownloadTask task) {
        if (!this.dir.equals(task.dir) || !this.name.equals(task.url)) {
            return false;
        }
        String fileName = task.filename.value;
        if (fileName != null && fileName.equals(this.fileInfo.value)) {
            return true;
        }
        // Reached only when the names differ or the task has none. It then matches only if the
        // task has no name yet, this name is fixed, and the task takes its name from the response.
        return (this.fileNameFixed && task.fileNameFromResponse) && (fileName == null || fileName.equals(this.fileInfo.value));
    }
}
