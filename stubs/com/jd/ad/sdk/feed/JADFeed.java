// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.feed;

import android.content.Context;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        new StandIn.Ad(context, slot.getSlotID(), StandIn.events(listener)).load(true, 0);
    }

    public JADExtra getExtra() {
        return new JADExtra(StandIn.price(slot.getSlotID()));
    }
}
