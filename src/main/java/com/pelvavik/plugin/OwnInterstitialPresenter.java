package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads the own-server interstitial ad of an OwnInterstitialAd, relays its events to the
 * InterstitialListener and closes the dialog OwnInterstitialAd.showAd builds. The activity is
 * held only weakly.
 */
public class OwnInterstitialPresenter implements OwnNativeAdListener, View.OnClickListener, DialogInterface.OnDismissListener {
    public final OwnNativeAdRequest loader;
    public final InterstitialAdRef holder;
    public final WeakReference activityRef;
    public NativeAdData nativeAd;
    public Dialog dialog;
    // Logo id passed to AdLogoLoader.addLogo.
    public int logoSource;

    public OwnInterstitialPresenter(Activity activity, AdData adData, AdDownloadListener downloadListener, InterstitialAdRef holder) {
        this.activityRef = new WeakReference<>(activity);
        this.holder = holder;
        this.loader = new OwnNativeAdRequest(activity.getApplicationContext(), adData, this);
    }

    // Null once the activity has been collected.
    public Activity getActivity() {
        return (Activity) activityRef.get();
    }

    public final InterstitialListener getListener() {
        return (InterstitialListener) holder.interstitialAd.listener;
    }

    @Override
    public void onNativeAdLoad(List list) {
        // Expects at least one ad (as OwnSplashPresenter does); only the first is shown.
        nativeAd = (NativeAdData) list.get(0);
        logoSource = ((OwnNativeAd) nativeAd).getLogoType();
        holder.interstitialAd.presenter = this;
        InterstitialListener listener = getListener();
        if (listener != null) {
            listener.onAdLoaded(holder.interstitialAd);
        }
    }

    @Override
    public void onError(int code, String message) {
        InterstitialListener listener = getListener();
        if (listener != null) {
            listener.onError(1, code, message);
        }
    }

    @Override
    public void onAdShow(NativeAdData data) {
        InterstitialListener listener = getListener();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(NativeAdData data, View view) {
        InterstitialListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    // The close button: dismissing the dialog reports the close through onDismiss.
    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog = null;
        InterstitialListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
