// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.content.Context;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadInterstitial {
    private final StandIn.Ad ad;

    public JadInterstitial(Context context, JadPlacementParams params, JadListener listener) {
        ad = new StandIn.Ad(context, params.getPlacementId(), StandIn.events(listener));
    }

    public void loadAd() {
        ad.load(false, 0);
    }

    public void showInterstitialAd(Activity activity) {
        ad.showDialog(activity);
    }

    public void destroy() {
        ad.close();
    }
}
