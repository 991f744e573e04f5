package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.Collections;
import java.util.List;

/**
 * Takes the result of one batch load and hands it to the scheduler in adPool. Load, download and
 * install events are reported from here unless reported says the load event was already sent.
 */
public class FeedAdLoader extends AdEventReporter implements DownloadListener2, BooleanCallback {

    public boolean reported;
    public BaseAdLoader adPool;
    public BatchAdContainer adBlock;
    public AdData adData;
    public CommonListener listener;
    public boolean bidding;

    public FeedAdLoader(boolean bidding) {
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
    public void reportError(int position, int code, String message) {
        if (adPool != null) {
            if (!reported) {
                reportLoadError(AppContext.context, adData, String.valueOf(code), message);
            }
            adPool.reportError(adBlock, position, code, message);
        }
    }

    public long lastLoadTime = System.currentTimeMillis();
    public int loadMode = 1;

    public void handleLoadedAds(List extraAdList) {
        // This is the time since the previous call, or since construction on the first call. It
        // becomes loadCost only if no positive cost was recorded yet.
        long elapsedRealtimeMillis = System.currentTimeMillis() - lastLoadTime;
        lastLoadTime = System.currentTimeMillis();
        AdCandidate containerOfAdPool = adBlock;

        if (bidding) {
            double importValue = -1;
            try {
                // Sorting needs Comparable items. A failed sort is ignored, and the first item is
                // then taken as it stands.
                Collections.sort(extraAdList);
            } catch (Exception ignore) {
            }
            if (extraAdList != null && extraAdList.size() > 0) {
                Object cachedAd = extraAdList.get(0);
                if (cachedAd != null && cachedAd instanceof Bid) {
                    importValue = ((Bid) cachedAd).getSafePrice();
                }
            }
            // Only a positive price from a first item that is a Bid is applied, and
            // setPriceIfUnset keeps a price already set.
            if (importValue > 0 && containerOfAdPool != null) {
                containerOfAdPool.setPriceIfUnset(importValue);
            }
        }

        if (adPool != null) {
            if (!reported) {
                if (adData != null && adData.loadTime <= 0) {
                    adData.loadTime = elapsedRealtimeMillis;
                }
                reportLoadSuccess(AppContext.context, adData);
            }
            final BaseAdLoader cacheProvider = adPool;
            BatchAdContainer batch = adBlock;
            if (batch != null) {
                batch.onReady();
            }
            if (extraAdList != null) {
                extraAdList.size();
            }
            if (batch != null) {
                batch.cancelTimeout();
            }
            // All batch state changes happen under the pool lock. isInvalid keeps items from
            // being added to a batch that has already finished.
            synchronized (cacheProvider.lock) {
                if (cacheProvider.concurrentMode) {
                    if (!batch.isInvalid()) {
                        batch.loadStatus = OperationState.SUCCESS;
                        batch.addItems(extraAdList);
                    }
                    if (cacheProvider.sequentialMode) {
                        cacheProvider.onSequentialLoaded(batch);
                    } else {
                        cacheProvider.addCandidate(batch);
                    }
                    cacheProvider.checkComplete();
                    if (cacheProvider.isComplete()) {
                        AdHelper.dispatchResult(batch, -1);
                    }
                } else {
                    // In non-sequential mode the batch is also stored by slot in its layer before
                    // the layer is notified.
                    if (!cacheProvider.sequentialMode && batch != null) {
                        int targetPosition = batch.layer;
                        int targetSlot = batch.index;
                        if (!batch.isInvalid()) {
                            batch.loadStatus = OperationState.SUCCESS;
                            batch.addItems(extraAdList);
                            cacheProvider.getPool(targetPosition).ads.put(targetSlot, batch);
                        }
                        cacheProvider.selectAd(targetPosition, targetSlot);
                    }
                    if (cacheProvider.sequentialMode) {
                        if (!batch.isInvalid()) {
                            batch.loadStatus = OperationState.SUCCESS;
                            batch.addItems(extraAdList);
                        }
                        cacheProvider.onSequentialLoaded(batch);
                        cacheProvider.checkComplete();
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
