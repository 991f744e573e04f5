package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

public class QySplashAd extends ReportingSplashAd implements ShowableSplashAd {
    public IQySplash splash;

    public QySplashAd(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initQy(this.context, this.adData.appId, this.adData.appKey);
        QyAdSlot slot = QyAdSlot.newQyAdSlot().supportDeeplink(true).codeId(this.adData.placementId).timeout((int) this.adData.loadTimeout).build();
        QySdk.getAdClient().createAdNative(getContext()).loadSplashAd(slot, new QySplashListener(this));
    }

    @Override
    public void showAd(ViewGroup container) {
        // As the other splash candidates: shown only into the bound overlay container.
        if (getAdContainer() != null) {
            attachAndShow();
        }
    }

    @Override
    public Object getAdObject() {
        return this.splash;
    }

    @Override
    public int getAdType() {
        return 13;
    }
}
