package com.pelvavik.plugin;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Status and header helpers of the download engine.
 */
public class DownloadUtils {

    /**
     * RUNNING while the engine runs the task; COMPLETED when no record is left and the file
     * exists, or the record is full and the file exists; IDLE when a record with a file is left
     * (paused or failed); UNKNOWN otherwise.
     */
    public static TaskState getDownloadStatus(DownloadTask task) {
        DownloadEngine engine = DownloadEngine.getInstance();
        synchronized (engine.running) {
            if (engine.running.contains(Integer.valueOf(task.id))) {
                return TaskState.RUNNING;
            }
        }
        BreakpointInfo info = engine.store.getInfoById(task.id);
        File file = task.getFile();
        if (info == null) {
            return file != null && file.exists() ? TaskState.COMPLETED : TaskState.UNKNOWN;
        }
        File infoFile = info.getFile();
        if (infoFile == null || !infoFile.exists()) {
            return TaskState.UNKNOWN;
        }
        if (!info.chunked && info.getTotalLength() > 0 && info.getCompletedLength() == info.getTotalLength()) {
            return TaskState.COMPLETED;
        }
        return TaskState.IDLE;
    }

    /**
     * The stored record of the task, or null.
     */
    public static BreakpointInfo getFileInfo(DownloadTask task) {
        return DownloadEngine.getInstance().store.getInfoById(task.id);
    }

    // "bytes 0-0/1234" gives 1234; -1 when unknown.
    public static long parseTotalLength(String contentRange) {
        if (contentRange == null) {
            return -1;
        }
        int slash = contentRange.lastIndexOf('/');
        return slash < 0 ? -1 : parseLong(contentRange.substring(slash + 1));
    }

    public static long parseLong(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The name from Content-Disposition, else the last segment of the URL path, else the md5 of
     * the URL.
     */
    public static String filenameOf(String contentDisposition, String url) {
        if (contentDisposition != null) {
            Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(contentDisposition);
            if (m.find()) {
                String name = new File(m.group(1).trim()).getName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        String segment = Uri.parse(url).getLastPathSegment();
        if (!TextUtils.isEmpty(segment)) {
            return segment;
        }
        return AdHelper.md5(url);
    }
}
