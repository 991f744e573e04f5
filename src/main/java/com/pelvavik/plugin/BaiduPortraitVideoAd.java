/*
 * Requests a Baidu portrait video ad sized to the whole display. loadAd initializes the Baidu SDK
 * with the ad's app id, reads the default display's metrics, builds request parameters from that
 * width and height, and loads through a BaiduNativeManager for the placement; results go to a
 * BaiduVideoAdListener wrapping this object. Reads of the inherited context are made while holding
 * this ad's monitor.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;

public class BaiduPortraitVideoAd  extends BaseActivityAd {

    public BaiduPortraitVideoAd(Activity activity, AdData adData, ExpressVideoSlotListener listener) {
        super(activity, adData, listener);
    }

    /**
     * Takes the same monitor that loadAd holds around its own context reads.
     */
    public static Context getSafeContext(BaiduPortraitVideoAd videoAd) {
        Context context = null;
        synchronized (videoAd){
            context=videoAd.context;
        }
        return context;
    }

    @Override
    public int getAdType() {
        return 8;
    }

    @Override
    public void loadAd() {
        AdInitializer.initBaidu(context, adData.appId);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        synchronized (this){
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(displayMetrics);
        }
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        RequestParameters reqParams = new RequestParameters.Builder().setWidth(width).setHeight(height).downloadAppConfirmPolicy(1).build();
        Context managerContext = null;
        synchronized (this){
            managerContext = this.context;
        }
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(managerContext, adData.placementId);
        baiduNativeManager.loadPortraitVideoAd(reqParams, new BaiduVideoAdListener(this));
    }
}
