package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

/**
 * The list picker (native, native express): each candidate is a BatchAdContainer that loads up to
 * count ads; the layers are walked and decided as for a single ad, and the winning batch goes to
 * onNativeAdsLoaded with its list.
 */
public abstract class BatchAdPicker extends BestAdPicker {
    public int count;
    /** A batch that loaded is handed to onSequentialLoaded instead of being filed by slot. */
    public boolean sequentialMode = false;

    public BatchAdPicker(Context context, int count, CommonListener listener, int type) {
        super(context, listener, type);
        this.count = count;
    }

    public abstract void onNativeAdsLoaded(BatchAdContainer batchAdContainer, List list);

    @Override
    public void showBestAd(AdCandidate adCandidate) {
        BatchAdContainer batch = (BatchAdContainer) adCandidate;
        onNativeAdsLoaded(batch, batch.items);
    }

    // A cancelled loader takes no more batches.
    public boolean accepts(BatchAdContainer batch) {
        return batch != null && !cancelled;
    }

    public void onSequentialLoaded(BatchAdContainer batch) {
        if (batch == null || finished) {
            return;
        }
        addCandidate(batch);
        selectAd(batch.layer, batch.index);
    }

    /**
     * Wires the batch to its relay as fillAdResult does for a single ad; count is the number of ads
     * the batch asks its network for.
     */
    public void fillAdResult(BatchAdContainer batch, AdData remote, BatchAdRelay proxy, int count) {
        if (batch != null) {
            batch.errorCode = getErrorCode();
            AdData useRemote = batch.adData != null ? batch.adData : remote;
            if (useRemote != null && count > 0) {
                useRemote.adCount = count;
            }
            proxy.adBlock = batch;
            proxy.adData = useRemote;
            proxy.adPool = this;
            proxy.listener = callback;
        }
    }
}
