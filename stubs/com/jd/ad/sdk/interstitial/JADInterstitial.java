// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADInterstitial {
    private final Context context;
    private final JADSlot slot;
    private StandIn.Ad ad;

    public JADInterstitial(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADInterstitialListener listener) {
        ad = new StandIn.Ad(context, slot.getSlotID(), StandIn.events(listener));
        ad.load(false, 0);
    }

    public void showAd(Activity activity) {
        if (ad != null) {
            ad.showDialog(activity);
        }
    }

    public JADExtra getExtra() {
        return new JADExtra(StandIn.price(slot.getSlotID()));
    }

    public void destroy() {
        if (ad != null) {
            ad.close();
        }
    }
}
