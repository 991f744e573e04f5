/*
 * Loads image or video files by URL for callers, reusing cached files where it can and downloading
 * otherwise. loadResource queues each callback under the MD5 of the URL. It then answers from the
 * in-memory entries or from a file already on disk, or else enqueues a download whose listener is
 * a MediaFileRegistry built on this manager. notifyCallbacks hands the file to every callback
 * queued for that key and then clears the queue.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCacheManager {

    /**
     * Holds lists of LoadCallback keyed by the MD5 of the URL, so several requests for one URL
     * share one list.
     */
    public Map callbacks = new ConcurrentHashMap();
    /**
     * Holds lists of CacheFileInfo keyed by type.
     */
    public SparseArray cacheEntries = new SparseArray();

    public void loadResource(int type, String url, LoadCallback cb) {
        String cacheKey = AdHelper.md5(url);

        // A null callback still triggers the load but is not queued.
        if (cb != null) {
            List waiting = new ArrayList();
            if (callbacks.containsKey(cacheKey)) {
                waiting = (List) callbacks.get(cacheKey);
            }
            waiting.add(cb);

            callbacks.put(cacheKey, waiting);
        }

        // type is the SparseArray key, so the same URL cached under another type is not found
        // here.
        CacheFileInfo fileInfo = findCache(type, cacheKey);
        if (fileInfo != null) {
            notifyCallbacks(fileInfo);
        } else {
            FileDownloadTask fdt = new FileDownloadTask(type, url, cacheKey);
            fdt.listener = new MediaFileRegistry(this);

            // A file left on disk by an earlier download is handed straight to the task with
            // false, and no new download starts.
            File mediaFile = fdt.getCachedFile();
            if (mediaFile != null && mediaFile.exists()) {
                fdt.notifyResult(false, mediaFile);
            } else {

                Context applicationContext = AppContext.context;
                int cacheType = fdt.cacheType;
                String fileName = fdt.cacheKey;
                String subFolder = null;
                // cacheType 1 goes to the video folder and any other value to the image folder, as
                // in the disk cache.
                if (cacheType != 1) {
                    subFolder = "image";
                } else {
                    subFolder = "video";
                }
                String cachePath = null;
                if (subFolder != null) {
                    File cacheDir = AdHelper.getCacheFile(applicationContext, "cache", subFolder);
                    cachePath = cacheDir.getPath() + '/' + fileName;
                }

                Uri path = Uri.fromFile(new File(cachePath));
                DownloadTask task = new DownloadTask(
                        fdt.url,
                        path,
                        0,
                        4096,
                        16384,
                        65536,
                        2000,
                        false,
                        64,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null
                );
                // A task that is already running is left alone, so no second download starts and
                // the callback stays queued. A completed task's file goes to finishDownload
                // instead of downloading again.
                if (DownloadUtils.getDownloadStatus(task) != TaskState.RUNNING) {
                    DownloadEngine.getInstance();

                    if (DownloadUtils.getDownloadStatus(task) == TaskState.COMPLETED) {
                        fdt.finishDownload(true, task.getFile());
                    } else {
                        task.enqueue(fdt);
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry of that type whose name matches and whose file still exists. Entries
     * whose file is gone are passed over, not removed.
     */
    public CacheFileInfo findCache(int type, String fileName) {
        List<CacheFileInfo> list = (List<CacheFileInfo>) cacheEntries.get(type);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CacheFileInfo fileInfo = list.get(i);
                boolean match = TextUtils.equals(fileInfo.fileName, fileName);
                if (match) {
                    File file = fileInfo.file;
                    if (file != null && file.exists()) {
                        return fileInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each queued callback gets onResult with the file when it exists and onComplete otherwise.
     * The list is then cleared and removed, so a later load for the same URL starts a fresh queue.
     * Nothing happens when no callback is queued for the name.
     */
    public final void notifyCallbacks(CacheFileInfo fileInfo) {
        if (callbacks.containsKey(fileInfo.fileName)) {
            List<LoadCallback> list = (List<LoadCallback>) callbacks.get(fileInfo.fileName);
            for (int i = 0; i < list.size(); i++) {
                LoadCallback cb = list.get(i);
                File file = fileInfo.file;
                if (file == null || !file.exists()) {
                    cb.onComplete();
                } else {
                    cb.onResult(fileInfo.file);
                }
            }
            list.clear();
            callbacks.remove(fileInfo.fileName);
        }
    }
}
