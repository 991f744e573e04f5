/*
 * Loads a splash ad for one placement through a PPSSplashView and shows it via the base class's
 * attachAndShow. The view is created in loadAd and is returned as the ad object.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;

public class HuaweiSplashAd extends ReportingSplashAd implements ShowableSplashAd {
    public PPSSplashView splashView;

    public HuaweiSplashAd(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
    }

    @Override
    public Object getAdObject() {
        // Null until loadAd has run.
        return splashView;
    }

    @Override
    public void loadAd() {
        // 先初始化广告
        AdInitializer.initHuaweiSdk(this.context, this.adData.appId);
        ArrayList adIdList = new ArrayList(1);
        // The slot carries exactly one ad id, the placement id; device type, orientation and the
        // test flag are fixed values.
        adIdList.add(this.adData.placementId);
        AdSlotParam.Builder slotParamBuilder = new AdSlotParam.Builder();
        AdSlotParam adSlotParam = slotParamBuilder.setAdIds(adIdList).setDeviceType(4).setTest(false).setOrientation(1).build();

        splashView = new PPSSplashView(this.context);
        splashView.setAdSlotParam(adSlotParam);
        // Two separate listener instances fill the action and ad roles, so no per-instance state
        // is shared between them.
        splashView.setAdActionListener(new HuaweiSplashListener(this));
        splashView.setAdListener(new HuaweiSplashListener(this));
        splashView.loadAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        // The container parameter is not used here.
        this.attachAndShow();
    }
}
