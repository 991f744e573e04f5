package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedAD;

public class GdtExpressVideoAd extends BaseActivityAd {
    public NativeUnifiedAD nativeUnifiedAd;

    public GdtExpressVideoAd(Activity activity, AdData adData,
                        ExpressVideoSlotListener adLoadCallback) {
        super(activity, adData, adLoadCallback);
    }

    /**
     * This accessor and contextOfAd return the same field.
     */
    public static Context contextOf(GdtExpressVideoAd ad) {
        return ad.context;
    }

    public static Context contextOfAd(GdtExpressVideoAd ad) {
        return ad.context;
    }

    @Override
    public void loadAd() {
        AdInitializer.initGdtSdk(context, adData.appId);
        // Load results go to a GdtNativeFeedListener bound to this ad.
        nativeUnifiedAd = new NativeUnifiedAD(context,
                adData.placementId,
                new GdtNativeFeedListener(this));
        // adCount is passed to the SDK unchecked.
        nativeUnifiedAd.loadData(adData.adCount);
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
