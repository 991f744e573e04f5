package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Root of every network candidate: holds the slot config, the listener (the picker's relay), the
 * load state and the candidate's place in the picker (layer and index).
 */
public abstract class AdBase {
    public Context context;
    public WeakHolder activityHolder;
    public AdData adData;
    public CommonListener listener;
    public AdDownloadListener downloadListener;
    public boolean destroyed = false;
    public boolean released = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OperationState loadStatus = OperationState.NONE;
    public int layer = -1;
    public int index = -1;
    public Object owner;
    public Object extra;
    public Object callback;

    public AdBase(Context context, AdData adData, CommonListener listener) {
        if (context != null) {
            if (context instanceof Activity) {
                activityHolder = new WeakHolder(context);
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        this.adData = adData;
        this.listener = listener;
    }

    public abstract void loadAd();

    public Activity getActivity() {
        return activityHolder != null ? (Activity) activityHolder.get() : null;
    }

    public void setActivity(Activity activity) {
        activityHolder = activity != null ? new WeakHolder(activity) : null;
    }

    /**
     * The live Activity when there is one, else the application context.
     */
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : context;
    }

    /**
     * Starts the candidate's own timeout, then its network load. A throw from the load reaches the
     * listener as AD_LOAD_THROW_ERROR.
     */
    public void startLoad() {
        loadStatus = OperationState.NONE;
        startTimer();
        try {
            new LoadAdTask(this).run();
        } catch (Throwable t) {
            post(new ExceptionNotifier(this, t));
        }
    }

    /**
     * A candidate that is itself a Runnable is its own timeout, run after adData.loadTimeout ms.
     */
    public void startTimer() {
        if (this instanceof Runnable && adData != null && adData.loadTimeout > 0) {
            handler.removeCallbacks((Runnable) this);
            handler.postDelayed((Runnable) this, adData.loadTimeout);
        }
    }

    public void stopTimer() {
        if (this instanceof Runnable) {
            handler.removeCallbacks((Runnable) this);
        }
    }

    public boolean isLoaded() {
        return loadStatus == OperationState.SUCCESS;
    }

    public boolean isFailed() {
        return loadStatus == OperationState.ERROR;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean isInvalid() {
        return !isValid();
    }

    /**
     * Network code of the candidate (2 GDT, 3 Pangle, ...); candidates override it.
     */
    public int getAdType() {
        return adData != null ? adData.platform : -1;
    }

    /**
     * The network SDK's own ad object, when the candidate has one.
     */
    public Object getAdObject() {
        return null;
    }

    public void onLoaded() {
        stopTimer();
        loadStatus = OperationState.SUCCESS;
    }

    public void onReady() {
        if (adData != null) {
            adData.adReady = true;
            adData.adObject = getAdObject();
        }
    }

    /**
     * The ad is too old to show: it no longer counts as loaded.
     */
    public void onExpire() {
        stopTimer();
        loadStatus = OperationState.ERROR;
    }

    /**
     * Bid-loss notice to the network: reason 1 lost the auction, any other reason timeout or no ad.
     */
    public void reportError(int reason, int price) {
        if (this instanceof BiddingAd) {
            ((BiddingAd) this).notifyBidLoss(reason, price);
        }
    }

    public void setDownloadListener(AdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public void destroy() {
        destroyed = true;
        stopTimer();
        handler.removeCallbacksAndMessages(null);
    }
}
