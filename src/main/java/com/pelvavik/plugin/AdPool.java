package com.pelvavik.plugin;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer (group) of a picker: its configs and the candidates that have answered, keyed by
 * their index within the layer.
 */
public class AdPool {
    public final List items;
    public final SparseArray ads = new SparseArray();

    public AdPool(List items) {
        this.items = items != null ? items : new ArrayList();
    }

    public AdCandidate get(int index) {
        return (AdCandidate) ads.get(index);
    }

    /**
     * Loaded and still valid candidates, in index order.
     */
    public List<AdCandidate> getReadyAds() {
        List<AdCandidate> ready = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            AdCandidate candidate = (AdCandidate) ads.valueAt(i);
            if (candidate != null && candidate.isLoaded() && !candidate.isInvalid()) {
                ready.add(candidate);
            }
        }
        return ready;
    }

    public void removeInvalid() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            AdCandidate candidate = (AdCandidate) ads.valueAt(i);
            if (candidate == null || candidate.isInvalid()) {
                ads.removeAt(i);
            }
        }
    }
}
