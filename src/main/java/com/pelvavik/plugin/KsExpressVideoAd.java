package com.pelvavik.plugin;

import android.app.Activity;

public class KsExpressVideoAd extends BaseActivityAd {
    public KsExpressVideoAd(Activity activity, AdData adData, ExpressVideoSlotListener adLoadCallback) {
        super(activity, adData, adLoadCallback);
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void loadAd() {
        // The placement id and adCount are handed to LoadSuccessCallback with this loader.
        AdInitializer.initKsSdk(this.context, adData.appId, adData.appKey, new LoadSuccessCallback(this, adData.placementId, adData.adCount));
    }
}
