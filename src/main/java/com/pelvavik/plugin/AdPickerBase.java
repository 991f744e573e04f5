package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker runs one tier of the slot config (priority 2 bidding, 1 waterfall, 4 backup): the
 * groups are its layers, loaded one after another; each layer's candidates come from createAd,
 * and the winner goes to the callback, or the no-fill error once the layers run out.
 */
public abstract class AdPickerBase {
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public WeakHolder activityHolder;
    public CommonListener callback;
    public int priority;
    public String slotId;

    /** Set by the loader when another tier won. */
    public boolean lost = false;
    /** The layer walk is over: a winner was handed on, the layers ran out, or it was cancelled. */
    public boolean finished = false;
    /**
     * A bidding tier's auction is open: all of a layer's candidates answer, then the highest price
     * wins. It closes when the winner is handed on, and from then on the winner is the best ad.
     */
    public boolean bidding = false;
    public boolean concurrentMode = false;
    public boolean allowPartial = false;
    public boolean delivered = false;

    public OperationState loadState = OperationState.NONE;
    /** Head config of the layer being loaded; its price is the tier's current price. */
    public AdData adData;
    public int adCount;
    public int poolIndex = 0;
    public final List pools = new ArrayList();

    // Layers with a request interval (AdData.delay ms) start their candidates one at a time.
    public int curSerialIndex;
    public List serialAds = new ArrayList();
    public boolean intercepted = false;
    public boolean cancelled = false;
    public int serialCount;
    public List adList = new ArrayList();

    public AdPickerBase(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                activityHolder = new WeakHolder(context);
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public abstract AdCandidate createAd(Context context, AdData adData, int layer, int index);

    public abstract void selectAd(int poolIndex, int index);

    public abstract void showBestAd(AdCandidate adCandidate);

    public abstract boolean isBestAd(AdCandidate ad);

    public abstract boolean isBest(AdCandidate ad);

    /** Win notice: the price is the best competing price, or -1. */
    public abstract void sendWinNotice(double price);

    /** Loss notice: the price is the winner's price, or -1. */
    public abstract void sendLossNotice(double price);

    public abstract int getNoFillErrorCode();

    public abstract int getTimeoutErrorCode();

    public int getErrorCode() {
        return getNoFillErrorCode();
    }

    public Activity getActivity() {
        return activityHolder != null ? (Activity) activityHolder.get() : null;
    }

    public void setListener(CommonListener listener) {
        this.callback = listener;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isBidMode() {
        return priority == 2;
    }

    /** A bidding tier asks the networks afresh; the others take a pooled ad first. */
    public boolean isCacheDisabled() {
        return priority == 2;
    }

    public AdPool getPool(int index) {
        return (AdPool) pools.get(index);
    }

    /**
     * Starts the tier: one layer per group, the first layer at once.
     */
    public void load(String slotId, List groups) {
        synchronized (lock) {
            this.slotId = slotId;
            pools.clear();
            if (groups != null) {
                for (Object group : groups) {
                    pools.add(new AdPool((List) group));
                }
            }
            bidding = priority == 2;
            finished = false;
            poolIndex = 0;
            if (pools.isEmpty()) {
                fail();
                return;
            }
            loadLayer(0);
        }
    }

    /**
     * Builds the layer's candidates (those createAd cannot build are left out) and starts them:
     * all at once, or one every adData.delay ms. A pooled ad that is already loaded replays its
     * result instead of loading.
     */
    public void loadLayer(int layer) {
        AdPool pool = getPool(layer);
        Activity activity = getActivity();
        Context ctx = activity != null ? activity : context;
        List candidates = new ArrayList();
        for (Object item : pool.items) {
            AdData data = (AdData) item;
            AdCandidate candidate = null;
            try {
                candidate = createAd(ctx, data, layer, candidates.size());
            } catch (Throwable ignored) {
            }
            if (candidate != null) {
                candidate.layer = layer;
                candidate.index = candidates.size();
                candidates.add(candidate);
            }
        }
        adList = candidates;
        adCount = candidates.size();
        if (!pool.items.isEmpty()) {
            adData = (AdData) pool.items.get(0);
        }
        loadState = OperationState.NONE;
        if (adCount == 0) {
            // Nothing to wait for: selectAd finds the layer empty and moves on.
            selectAd(layer, -1);
            return;
        }
        int delay = adData != null ? adData.delay : 0;
        if (delay > 0 && adCount > 1) {
            serialAds = candidates;
            serialCount = adCount;
            curSerialIndex = 0;
            intercepted = false;
            start((AdCandidate) candidates.get(0));
            handler.postDelayed(new SerialLoadRunnable(this), delay);
        } else {
            for (Object candidate : candidates) {
                start((AdCandidate) candidate);
            }
        }
    }

    public void start(AdCandidate candidate) {
        if (candidate.isLoaded()) {
            candidate.doLoad();
        } else {
            candidate.startLoad();
        }
    }

    /**
     * Starts serialAds[curSerialIndex] and schedules the next one, unless the tier is over.
     */
    public void loadNext() {
        if (finished || cancelled) {
            intercepted = true;
            return;
        }
        start((AdCandidate) serialAds.get(curSerialIndex));
        if (curSerialIndex < serialAds.size() - 1) {
            handler.postDelayed(new SerialLoadRunnable(this), adData != null ? adData.delay : 0);
        }
    }

    /**
     * The current layer gave nothing: its staggered starts stop.
     */
    public void releaseCurrent() {
        intercepted = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void advance() {
        if (poolIndex + 1 < pools.size()) {
            poolIndex++;
            loadLayer(poolIndex);
        } else {
            fail();
        }
    }

    public void fail() {
        finished = true;
        loadState = OperationState.ERROR;
        if (callback != null) {
            callback.onError(0, getNoFillErrorCode(), "no ad match");
        }
    }

    /**
     * Hands the winner to the callback once; a cancelled or beaten tier hands on nothing.
     */
    public void showCandidate(AdCandidate candidate) {
        if (candidate == null || delivered || lost || cancelled) {
            return;
        }
        delivered = true;
        bidding = false;
        loadState = OperationState.SUCCESS;
        showBestAd(candidate);
    }

    /**
     * Called on every tier once the loader has chosen among the tiers.
     */
    public void reportWinner() {
    }

    /**
     * A candidate loaded: it takes its place in its layer and the layer is decided again.
     */
    public void onCandidateLoaded(AdCandidate candidate) {
        synchronized (lock) {
            if (candidate == null) {
                return;
            }
            if (finished) {
                handleLateResult(candidate);
                return;
            }
            if (!candidate.isInvalid()) {
                candidate.loadStatus = OperationState.SUCCESS;
                getPool(candidate.layer).ads.put(candidate.index, candidate);
            }
            selectAd(candidate.layer, candidate.index);
        }
    }

    /**
     * A candidate failed (network error or its own timeout): it takes its place as failed.
     */
    public void reportError(AdCandidate candidate, int type, int code, String message) {
        synchronized (lock) {
            if (candidate == null) {
                return;
            }
            candidate.stopTimer();
            if (!candidate.isLoaded()) {
                candidate.loadStatus = OperationState.ERROR;
            }
            if (finished || candidate.layer < 0 || candidate.layer >= pools.size()) {
                return;
            }
            getPool(candidate.layer).ads.put(candidate.index, candidate);
            selectAd(candidate.layer, candidate.index);
        }
    }

    public void addCandidate(AdCandidate candidate) {
        if (candidate != null && !candidate.isInvalid()) {
            candidate.loadStatus = OperationState.SUCCESS;
            getPool(candidate.layer).ads.put(candidate.index, candidate);
        }
    }

    /**
     * An ad that loaded after the tier was decided and is not the one handed on goes to the
     * reusable-ad pool.
     */
    public void handleLateResult(AdCandidate candidate) {
        if (candidate == null || !candidate.isLoaded() || candidate.isInvalid()) {
            return;
        }
        if (isBest(candidate) && !lost) {
            return;
        }
        if (!AdRegistryHolder.instance.contains(candidate)) {
            candidate.reset();
            AdRegistryHolder.instance.add(candidate);
        }
    }

    /**
     * Every candidate of the current layer has answered.
     */
    public boolean isLayerComplete() {
        if (pools.isEmpty()) {
            return true;
        }
        AdPool pool = getPool(poolIndex);
        for (int i = 0; i < adCount; i++) {
            AdCandidate candidate = pool.get(i);
            if (candidate == null || (!candidate.isLoaded() && !candidate.isFailed())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Concurrent mode decides a layer only once all its candidates have answered.
     */
    public void checkComplete() {
        if (!finished && isLayerComplete()) {
            selectAd(poolIndex, -1);
        }
    }

    public boolean isComplete() {
        return finished && isLayerComplete();
    }

    /**
     * Another tier won: the walk stops, and the loaded ads of this tier go to the reusable pool.
     */
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            finished = true;
            handler.removeCallbacksAndMessages(null);
            for (Object item : pools) {
                AdPool pool = (AdPool) item;
                for (int i = 0; i < pool.ads.size(); i++) {
                    handleLateResult((AdCandidate) pool.ads.valueAt(i));
                }
            }
        }
    }
}
