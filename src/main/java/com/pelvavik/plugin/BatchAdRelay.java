package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.Collections;
import java.util.List;

/**
 * Takes the result of one batch load and hands it to the scheduler in adPool. Load, download and
 * install events are reported from here unless reported says the load event was already sent.
 */
public class BatchAdRelay extends AdEventReporter implements AdDownloadListener, BooleanCallback {

    public boolean reported;
    public BatchAdPicker adPool;
    public BatchAdContainer adBlock;
    public AdData adData;
    public CommonListener listener;
    public boolean bidding;

    public BatchAdRelay(boolean bidding) {
        reported = false;
        this.bidding = bidding;
    }

    /**
     * loadMode 2 is always ready. Any other mode needs a pool that is not closed and still treats
     * adBlock as active.
     */
    public boolean isReady() {
        boolean isOneShot = loadMode == 2;
        if (!isOneShot) {
            if (adPool == null) {
                return false;
            }
            if (adPool.cancelled || !adPool.isBestAd(adBlock)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The error is logged only while reported is false, but the pool is always told. Without a
     * pool nothing happens.
     */
    public void reportError(int type, int code, String message) {
        if (adPool != null) {
            if (!reported) {
                reportLoadError(AppContext.context, adData, String.valueOf(code), message);
            }
            adPool.reportError(adBlock, type, code, message);
        }
    }

    public long lastLoadTime = System.currentTimeMillis();
    public int loadMode = 1;

    public void handleLoadedAds(List ads) {
        // This is the time since the previous call, or since construction on the first call. It
        // becomes loadCost only if no positive cost was recorded yet.
        long elapsed = System.currentTimeMillis() - lastLoadTime;
        lastLoadTime = System.currentTimeMillis();
        AdCandidate candidate = adBlock;

        if (bidding) {
            double firstPrice = -1;
            try {
                // Sorting needs Comparable items. A failed sort is ignored, and the first item is
                // then taken as it stands.
                Collections.sort(ads);
            } catch (Exception ignore) {
            }
            if (ads != null && ads.size() > 0) {
                Object first = ads.get(0);
                if (first != null && first instanceof Bid) {
                    firstPrice = ((Bid) first).getSafePrice();
                }
            }
            // Only a positive price from a first item that is a Bid is applied, and
            // setPriceIfUnset keeps a price already set.
            if (firstPrice > 0 && candidate != null) {
                candidate.setPriceIfUnset(firstPrice);
            }
        }

        if (adPool != null) {
            if (!reported) {
                if (adData != null && adData.loadTime <= 0) {
                    adData.loadTime = elapsed;
                }
                reportLoadSuccess(AppContext.context, adData);
            }
            final BatchAdPicker pool = adPool;
            BatchAdContainer batch = adBlock;
            if (batch != null) {
                batch.onReady();
            }
            if (ads != null) {
                ads.size();
            }
            if (batch != null) {
                batch.cancelTimeout();
            }
            // All batch state changes happen under the pool lock. isInvalid keeps items from
            // being added to a batch that has already finished.
            synchronized (pool.lock) {
                if (pool.concurrentMode) {
                    if (!batch.isInvalid()) {
                        batch.loadStatus = OperationState.SUCCESS;
                        batch.addItems(ads);
                    }
                    if (pool.sequentialMode) {
                        pool.onSequentialLoaded(batch);
                    } else {
                        pool.addCandidate(batch);
                    }
                    pool.checkComplete();
                    if (pool.isComplete()) {
                        AdHelper.dispatchResult(batch, -1);
                    }
                } else {
                    // In non-sequential mode the batch is also stored by slot in its layer before
                    // the layer is notified.
                    if (!pool.sequentialMode && batch != null) {
                        int targetPosition = batch.layer;
                        int targetSlot = batch.index;
                        if (!batch.isInvalid()) {
                            batch.loadStatus = OperationState.SUCCESS;
                            batch.addItems(ads);
                            pool.getPool(targetPosition).ads.put(targetSlot, batch);
                        }
                        pool.selectAd(targetPosition, targetSlot);
                    }
                    if (pool.sequentialMode) {
                        if (!batch.isInvalid()) {
                            batch.loadStatus = OperationState.SUCCESS;
                            batch.addItems(ads);
                        }
                        pool.onSequentialLoaded(batch);
                        pool.checkComplete();
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadFinished(long entityId, String filePath, String destUri) {
        if (isReady()) {
            reportDownloadFinished(AppContext.context, adData);
        }
    }

    @Override
    public void onInstalled(String packageName, String destUri) {
        if (isReady()) {
            reportInstalled(AppContext.context, adData);
        }
    }

    /**
     * The result delivered here decides later reporting: true suppresses both the load-success and
     * the load-error reports.
     */
    @Override
    public void onResult(boolean result) {
        reported = result;
    }
}
