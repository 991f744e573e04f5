package com.pelvavik.plugin;

import android.app.Activity;

public class SdkAdLoader extends BaseActivityAd {
    public SdkAdLoader(Activity activity, AdData adData, AdLoadCallback3 adLoadCallback) {
        super(activity, adData, adLoadCallback);
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void loadAd() {
        AdData adData = this.adData;
        String str = adData.placementId;
        int adCount = adData.adCount;
        // The placement id and adCount are read once here and handed to LoadSuccessCallback with
        // this loader.
        AdInitializer.initKsSdk(this.context, adData.appId, adData.appKey, new LoadSuccessCallback(this, str, adCount));
    }
}
