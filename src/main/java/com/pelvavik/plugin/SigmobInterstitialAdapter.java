/*
 * Loads and shows a Sigmob interstitial of type 12 across several SDK API shapes. loadAd
 * initializes Sigmob and builds a WindInterstitialAdRequest. It then tries the direct constructor,
 * then a sharedInstance singleton, then an Activity constructor, and records in loadMode which one
 * worked. showAd reads loadMode to choose the matching show call, so it only shows something after
 * a successful loadAd.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

public class SigmobInterstitialAdapter extends FullScreenAdBase {
    public WindInterstitialAd interstitialAd;
    /**
     * 1 means the sharedInstance path, 2 the Activity constructor and 3 the direct constructor; at
     * its default of 0, showAd matches no case and does nothing.
     */
    public int loadMode;
    public WindInterstitialAdRequest adRequest;

    public SigmobInterstitialAdapter(Activity context, AdData adData, FullScreenVideoCallback adListener) {
        super(context, adData, adListener);
    }

    @Override
    public void loadAd() {
        String adKey = adData.appId;
        // An appId without a comma skips loading entirely, so interstitialAd and adRequest are not
        // set.
        if (!adKey.contains(",")) {
            return;
        }
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        AdInitializer.initSigmob(ctx, adKey);

        /*
         * 实例化广告请求对象
         */
        adRequest = new WindInterstitialAdRequest(adData.placementId, adData.userId, null);

        // 依次尝试不同 SDK 版本的接口，loadMode 记录所用方式以便 showAd 对应调用
        try {
            // Any Throwable here, such as a constructor or method missing in another SDK version,
            // moves on to the reflective paths below.
            interstitialAd = new WindInterstitialAd(adRequest);

            interstitialAd.setWindInterstitialAdListener(new SigmobInterstitialAdListener(this));
            interstitialAd.loadAd();
            loadMode = 3;
        } catch (Throwable t) {
            try {
                Method method = WindInterstitialAd.class.getDeclaredMethod("sharedInstance");
                WindInterstitialAd ad = (WindInterstitialAd) method.invoke(null);
                // If sharedInstance returns null or throws, control falls through to the
                // constructor path.
                if (ad != null) {
                    interstitialAd = ad;
                    //初始化广告监听类
                    interstitialAd.setWindInterstitialAdListener(new SigmobInterstitialAdListener(this));

                    //开启广告加载
                    method = WindInterstitialAd.class.getDeclaredMethod(
                        "loadAd", Activity.class, WindInterstitialAdRequest.class);
                    method.invoke(ad, getActivity(), adRequest);
                    loadMode = 1;
                    // Returning here skips the constructor attempt, because the singleton path has
                    // already started loading.
                    return;
                }
            } catch (Exception e) {
            }
            try {
                Constructor<WindInterstitialAd> constructor = WindInterstitialAd.class.getDeclaredConstructor(
                    Activity.class, WindInterstitialAdRequest.class);
                WindInterstitialAd ad = constructor.newInstance(getActivity(), adRequest);
                if (ad != null) {
                    interstitialAd = ad;
                    //初始化广告监听类
                    ad.setWindInterstitialAdListener(new SigmobInterstitialAdListener(this));
                    //开启广告加载
                    ad.loadAd();
                    // If this path also fails, loadMode keeps its previous value and no load is
                    // started.
                    loadMode = 2;
                }
            } catch (Exception e) {
            }
        }
    }

    public void showAd(Activity activity) {
        try {
            if (interstitialAd != null && adRequest != null) {
                // Each case calls the show signature of the API that loaded the ad; reflection
                // lets code built against one SDK call methods of another version.
                switch (loadMode) {
                    case 1:
                        Method method = WindInterstitialAd.class.getDeclaredMethod(
                            "show", Activity.class, WindInterstitialAdRequest.class);
                        method.invoke(interstitialAd, activity, adRequest);
                        break;
                    case 2:
                        method = WindInterstitialAd.class.getDeclaredMethod("show", Activity.class, HashMap.class);
                        method.invoke(interstitialAd, activity, null);
                        break;
                    case 3:
                        interstitialAd.show(null);
                        break;
                }
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public int getAdType() {
        return 12;
    }
}
