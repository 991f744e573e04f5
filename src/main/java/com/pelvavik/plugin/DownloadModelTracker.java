/*
 * Creates a progress model per task and files it under the task id so it can be found again. The
 * first model ever tracked lands in singleModel and every later one in modelMap keyed by id.
 * findModel looks in singleModel first, then in the map. Both methods lock on the tracker.
 */
package com.pelvavik.plugin;

import android.util.SparseArray;

/**
 * Keeps the progress model of each running task. The first task's model sits in singleModel,
 * later ones in modelMap.
 */
public class DownloadModelTracker {
    public volatile DownloadProgressModel singleModel;
    public final SparseArray modelMap = new SparseArray();
    public final DownloadModelFactory modelCreator;

    public DownloadModelTracker(DownloadModelFactory modelCreator) {
        this.modelCreator = modelCreator;
    }

    /**
     * The factory runs outside the lock; only the placement and setInfo are guarded. A null info
     * leaves the model without a record.
     */
    public DownloadProgressModel track(DownloadTask task, BreakpointInfo info) {
        DownloadProgressModel model = modelCreator.createModel(task.id);
        synchronized (this) {
            if (singleModel == null) {
                singleModel = model;
            } else {
                modelMap.put(task.id, model);
            }
            if (info != null) {
                model.setInfo(info);
            }
        }
        return model;
    }

    public DownloadProgressModel findModel(DownloadTask task, BreakpointInfo info) {
        int id = task.id;
        synchronized (this) {
            if (singleModel != null && singleModel.getId() == id) {
                return singleModel;
            }
            return (DownloadProgressModel) modelMap.get(id);
        }
    }
}
