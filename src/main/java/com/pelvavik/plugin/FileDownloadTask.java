/*
 * Tracks one file download, posting progress percentages as ProgressUpdateTask runnables and, on a
 * non-completed end, re-enqueueing the task while retryCount is below maxRetries. When the
 * download completes, the file is copied into an AdCacheStore entry under cacheKey, the cache is
 * read back, and the temporary file is deleted. The result reaches a DownloadFinishTask on the
 * main handler for cacheType 1, or the MediaFileRegistry listener otherwise. downloadedBytes,
 * totalBytes and retryCount are shared across the callbacks, and getCachedFile reads an existing
 * entry without downloading.
 */
package com.pelvavik.plugin;

import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Map;

public class FileDownloadTask extends BlockDownloadListener {
    public MediaFileRegistry listener;
    public int cacheType;
    public String cacheKey;
    public String url;
    public long downloadedBytes;
    public long totalBytes;
    public int maxRetries = 3;
    /**
     * Counts the re-enqueues made by onTaskEnd. It is reset when a task starts and after a
     * completed download.
     */
    public int retryCount = 0;

    public FileDownloadTask(int cacheType, String url, String cacheKey) {
        super(new DispatchListenerHolder());
        this.cacheType = cacheType;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void taskStart(DownloadTask task) {
        this.retryCount = 0;

        // When breakpoint info exists, the byte counts start from it, so progress continues from
        // the completed length instead of zero.
        BreakpointInfo info = DownloadUtils.getFileInfo(task);
        if (info != null) {
            this.downloadedBytes = info.getCompletedLength();
            this.totalBytes = info.getTotalLength();
        }
    }

    @Override
    public void onInfoReady(DownloadTask task, BreakpointInfo info, boolean isResumed, TaskProgressModel model) {
        this.totalBytes = info.getTotalLength();
        this.downloadedBytes = info.getCompletedLength();
        long total = this.totalBytes;
        // The percentage is computed in float and truncated: 512 of 2048 bytes gives 0.25 * 100 =
        // 25. If total is 0, the float division gives NaN (0/0, cast to 0) or Infinity (cast to
        // Integer.MAX_VALUE).
        final int percent = (int) (((((float) this.downloadedBytes) * 1.0f) / ((float) total)) * 100.0f);
        long downloaded = this.downloadedBytes;
        // Counts are copied into the runnable's constructor, so later callbacks changing the
        // fields do not alter a posted update.
        AdUtils.getMainHandler().post(new ProgressUpdateTask(this, percent, downloaded, total));
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int statusCode, Map headers) {
    }

    @Override
    public void connectStart(DownloadTask task, int retryIndex, Map headers) {
    }

    @Override
    public void onProgress(DownloadTask task, long totalBytesDownloaded, DownloadSpeedCounter context) {
        this.downloadedBytes = totalBytesDownloaded;
        long total = this.totalBytes;
        final int percent = (int) (((((float) this.downloadedBytes) * 1.0f) / ((float) total)) * 100.0f);
        long downloaded = this.downloadedBytes;
        AdUtils.getMainHandler().post(new ProgressUpdateTask(this, percent, downloaded, total));
    }

    @Override
    public void onBlockProgress(DownloadTask task, int speedBytesPerSec, long elapsedMs, DownloadSpeedCounter context) {
    }

    @Override
    public void onBlockEnd(DownloadTask task, int rangeIndex, ByteRange range, DownloadSpeedCounter context) {
    }

    @Override
    public void onTaskEnd(DownloadTask task, DownloadEndCause reason, Exception error, DownloadSpeedCounter context) {
        // Only COMPLETED copies into the cache. Any other cause re-enqueues this same listener
        // until retryCount reaches maxRetries, then reports failure.
        if (reason == DownloadEndCause.COMPLETED) {
            finishDownload(true, task.getFile());
            this.downloadedBytes = 0;
            this.totalBytes = 0;
            this.retryCount = 0;
        } else if (this.retryCount < this.maxRetries) {
            this.retryCount++;
            task.enqueue(this);
        } else {
            finishDownload(false, task.getFile());
        }
    }

    public void finishDownload(boolean success, File file) {
        Looper.getMainLooper();
        Looper.myLooper();
        if (!success) {
            notifyResult(false, null);
            return;
        }

        // The locals are declared outside the try so the finally block can close whatever was
        // opened before a failure.
        AdCacheStore cache = null;
        FileStreamSet set = null;
        FileInputStream in = null;
        OutputStream out = null;

        try {
            cache = AdHelper.createAdCache(AppContext.context, this.cacheType);
            DiskCacheEditor editor = cache.openEditor(this.cacheKey);

            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            // The download is streamed into value index 0 of the entry in 1024-byte chunks until
            // read returns -1.
            out = editor.newOutputStream(0);

            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // The commit and flush come before the get, so the lookup reads back the entry just
            // written.
            editor.commit();
            cache.flush();

            set = cache.get(this.cacheKey);
            if (set != null) {
                // files[0] matches index 0 written above.
                notifyResult(true, set.files[0]);
            } else {
                notifyResult(false, null);
            }
            // The downloaded file is deleted only on this path. After an exception it stays on
            // disk.
            file.delete();
        } catch (Exception e) {
            // Any exception reports failure. The streams, the entry and the cache are still
            // closed in finally.
            notifyResult(false, null);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            closeResources(cache, set);
        }
    }

    /**
     * For cacheType 1 the result is posted through the main handler. For other types addFile runs
     * on the calling thread, receiving null on failure, and the result is dropped if no listener
     * is set.
     */
    public final void notifyResult(boolean success, File file) {
        if (this.cacheType == 1) {
            AdUtils.getMainHandler().post(new DownloadFinishTask(this, success, file));
        } else if (listener != null) {
            listener.addFile(this.cacheType, this.cacheKey, file);
        }
    }

    /**
     * Each close has its own try, so a failure closing the set still lets the cache be closed.
     */
    public final void closeResources(AdCacheStore cache, FileStreamSet set) {
        try {
            if (set != null) {
                set.close();
            }
        } catch (Exception ignored) {
        }

        try {
            if (cache != null) {
                boolean isClosed;
                // The journal is read under the cache's lock. A null journal means the cache is
                // treated as closed and close is skipped.
                synchronized (cache) {
                    isClosed = cache.journal == null;
                }
                if (!isClosed) {
                    cache.close();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the first file of the cached entry for cacheKey, or null when there is no entry or
     * an Exception occurs before one is found.
     */
    public File getCachedFile() {
        AdCacheStore cache = null;
        FileStreamSet set = null;
        File result = null;

        try {
            cache = AdHelper.createAdCache(AppContext.context, this.cacheType);
            set = cache.get(this.cacheKey);

            if (set != null) {
                result = set.files[0];
                result.getPath();
            } else {
                result = null;
            }

            if (set == null || result == null) {
                closeResources(cache, set);
                return result;
            }
        } catch (Exception ignored) {
            // A caught Exception is swallowed. With no result it closes and returns null here;
            // otherwise it falls through to the close and return below.
            if (set == null || result == null) {
                closeResources(cache, set);
                return result;
            }
        } catch (Throwable t) {
            if (set != null && result != null) {
                closeResources(cache, set);
            }
            // Non-Exception throwables are rethrown, closing resources only when an entry was
            // already found.
            throw t;
        }

        closeResources(cache, set);
        return result;
    }
}
