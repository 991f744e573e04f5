package com.pelvavik.plugin;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

/**
 * DownloadStore kept in memory: records live until their task completes or the process ends.
 * A task is dirty from its start until its end.
 */
public class MemoryDownloadStore implements DownloadStore {
    public final SparseArray infos = new SparseArray();
    public final Set<Integer> dirtyIds = new HashSet<>();
    public final KeyCache keyCache = new KeyCache();
    public int nextId = 1;

    @Override
    public synchronized boolean insertInfo(BreakpointInfo info) {
        infos.put(info.id, info);
        return true;
    }

    @Override
    public synchronized void removeInfo(int id) {
        infos.remove(id);
    }

    @Override
    public synchronized BreakpointInfo createAndInsert(DownloadTask task) {
        BreakpointInfo info = new BreakpointInfo(task.id, task.url, task.dir, task.filename.value);
        infos.put(task.id, info);
        return info;
    }

    @Override
    public synchronized BreakpointInfo getInfoById(int id) {
        return (BreakpointInfo) infos.get(id);
    }

    @Override
    public synchronized boolean isFileDirty(int id) {
        return dirtyIds.contains(Integer.valueOf(id));
    }

    @Override
    public boolean isOnlyMemoryCache() {
        return true;
    }

    @Override
    public synchronized void onTaskStarted(int id) {
        dirtyIds.add(Integer.valueOf(id));
    }

    // A completed task drops its record; any other end keeps it for a resume.
    @Override
    public synchronized void onTaskEnded(int id, DownloadEndCause status, Exception e) {
        if (status == DownloadEndCause.COMPLETED) {
            infos.remove(id);
        }
        dirtyIds.remove(Integer.valueOf(id));
    }

    @Override
    public synchronized void saveBlockProgress(BreakpointInfo info, int blockIndex, long localOffset) {
        info.getRange(blockIndex).position.set(localOffset);
    }

    // Nothing is kept after completion in memory.
    @Override
    public BreakpointInfo getAfterCompleted(int id) {
        return null;
    }

    @Override
    public synchronized boolean markFileDirty(int id) {
        return dirtyIds.add(Integer.valueOf(id));
    }

    @Override
    public synchronized boolean markFileClear(int id) {
        return dirtyIds.remove(Integer.valueOf(id));
    }

    // Response file names are not kept in memory.
    @Override
    public String getResponseFilename(String url) {
        return null;
    }

    @Override
    public synchronized BreakpointInfo findAnotherInfoFromCompare(DownloadTask task, BreakpointInfo info) {
        for (int i = 0; i < infos.size(); i++) {
            BreakpointInfo other = (BreakpointInfo) infos.valueAt(i);
            if (other != info && other.matches(task)) {
                return other;
            }
        }
        return null;
    }

    // The same url, path and file name always get the same id.
    @Override
    public synchronized int getTaskId(DownloadTask task) {
        String key = keyCache.buildKey(task);
        Integer id = (Integer) keyCache.idByKey.get(key);
        if (id != null) {
            return id.intValue();
        }
        int newId = nextId++;
        keyCache.idByKey.put(key, Integer.valueOf(newId));
        keyCache.keyById.put(newId, key);
        return newId;
    }
}
