package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QySdk;

import java.lang.ref.WeakReference;

public class QyBannerAd extends BannerAdBase {
    public IQyBanner bannerHandle;
    public WeakReference viewRef;

    public QyBannerAd(Activity activity, AdData adData, BannerCallback bannerCallback) {
        super(activity, adData, bannerCallback);
    }

    @Override
    public View getAdView() {
        // bannerHandle must be set by a load first; before that this throws NullPointerException.
        View bannerView = this.bannerHandle.getBannerView();
        // Only a weak reference to the returned view is kept.
        this.viewRef = new WeakReference<>(bannerView);
        return bannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.bannerHandle != null) {
            this.bannerHandle.destroy();
        }
    }

    @Override
    public Object getAdObject() {
        return this.bannerHandle;
    }

    @Override
    public void loadAd() {
        // The SDK is initialized with the ad's app id and key before every load.
        AdInitializer.initQy(this.context, this.adData.appId, this.adData.appKey);
        // Strip-style banner with deeplinks on and negative feedback off; results go to
        // QyBannerListener.
        QySdk.getAdClient().createAdNative(this.context).loadBannerAd(QyAdSlot.newQyAdSlot().supportDeeplink(true).bannerStyle(QyBannerStyle.QYBANNER_STRIP).codeId(this.adData.placementId).supportNegativeFeedback(false).build(), new QyBannerListener(this));
    }

    @Override
    public int getAdType() {
        return 13;
    }
}
