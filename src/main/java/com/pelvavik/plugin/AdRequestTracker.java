package com.pelvavik.plugin;

import android.util.SparseArray;

/**
 * Keeps the progress model of each running task. The first task's model sits in singleModel,
 * later ones in modelMap.
 */
public class AdRequestTracker {
    public volatile AdSlotProvider singleModel;
    public final SparseArray modelMap = new SparseArray();
    public final AdSource modelCreator;

    public AdRequestTracker(AdSource modelCreator) {
        this.modelCreator = modelCreator;
    }

    public AdSlotProvider track(DownloadTask task, DownloadRecord2 info) {
        AdSlotProvider model = modelCreator.createModel(task.id);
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

    public AdSlotProvider findModel(DownloadTask task, DownloadRecord2 info) {
        int id = task.id;
        synchronized (this) {
            if (singleModel != null && singleModel.getId() == id) {
                return singleModel;
            }
            return (AdSlotProvider) modelMap.get(id);
        }
    }
}
