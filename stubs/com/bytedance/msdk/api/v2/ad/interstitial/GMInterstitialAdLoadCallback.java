// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
