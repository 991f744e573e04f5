package com.pelvavik.plugin;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;

/**
 * GDT native express loader: each loaded view is wrapped as GdtNativeExpressAd.
 */
public class NativeExpressAdapter extends NativeExpressAdBase {
    /** Each view of the latest load with its wrapper. */
    public HashMap<NativeExpressADView, GdtNativeExpressAd> adsByView;

    public NativeExpressAdapter(Activity activity, AdData adData, TouchTrackingListener slotConfig,
                                NativeExpressCallback listener) {
        super(activity, adData, slotConfig, listener);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    /**
     * The size is the express size in dp; a missing width is the full width, a missing height
     * follows the content.
     */
    @Override
    public void loadAd() {
        AdInitializer.initGdtSdk(context, adData.appId);
        int width = adData.expressWidth > 0 ? (int) adData.expressWidth : ADSize.FULL_WIDTH;
        int height = adData.expressHeight > 0 ? (int) adData.expressHeight : ADSize.AUTO_HEIGHT;
        Activity activity = getActivity();
        new NativeExpressAD(activity != null ? activity : context, new ADSize(width, height), adData.placementId,
                new QqNativeExpressListener(this)).loadAD(adData.adCount);
    }

    /** The first view of a load is back: the load timer stops. */
    public void notifyFirstAd() {
        stopTimer();
    }
}
