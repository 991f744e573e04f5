// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.imp.splash;

import android.content.Context;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadSplash {
    private final StandIn.Ad ad;
    private final int skipTime;

    public JadSplash(Context context, JadPlacementParams params, JadListener listener) {
        ad = new StandIn.Ad(context, params.getPlacementId(), StandIn.events(listener));
        skipTime = params.getSkipTime();
    }

    public void loadAd() {
        ad.load(true, skipTime);
    }
}
