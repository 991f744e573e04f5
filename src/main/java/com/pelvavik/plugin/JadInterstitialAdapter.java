/*
 * Loads and shows a JD interstitial ad of type 14. loadAd initializes the JD SDK and sizes the
 * slot in dp from the screen, the AdData image width and the orientation. It then builds a
 * JadInterstitial with a listener bound to this adapter and starts loading. showAd and destroy act
 * on that instance only when it exists.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadInterstitialAdapter extends InterstitialAdBase {
    public JadInterstitial interstitialAd;
    public JadInterstitialAdapter(Activity context, AdData adData, InterstitialListener listener) {
        super(context, adData, listener);
    }

    @Override
    public void loadAd() {
        AdInitializer.initJdOld(context, adData.appId);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenDpWidth = 1.0f * dm.widthPixels / dm.density;
        int orientation = adData.orientation;

        // 广告位宽（dp）按 width/720 缩放，最大为屏幕宽度
        float adWidth = screenDpWidth;
        // Example: imageWidth 360 on a 1080 px screen with density 3 gives scale 0.5 and a width
        // of 180 dp; any imageWidth of 720 or more is capped at the full screen width.
        if (adData.imageWidth > 0) {
            float scale = adData.imageWidth * 1.0f / 720;
            if (scale > 1) {
                scale = 1;
            }
            adWidth = dm.widthPixels * scale / dm.density;
        }

        // 宽高比 2:3，orientation 为 2 时为 3:2
        float adHeight = adWidth * 3 / 2;
        if (orientation == 2) {
            adHeight = adWidth * 2 / 3;
        }

        JadPlacementParams params = new JadPlacementParams.Builder().setPlacementId(adData.placementId).setSize(
            adWidth,
            adHeight)
                                                                          .build();
        interstitialAd = new JadInterstitial(context, params, new JadInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void showAd(Activity act) {
        if (act != null && interstitialAd != null) {
            interstitialAd.showInterstitialAd(act);
        }
    }

    @Override
    public int getAdType() {
        return 14;
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
