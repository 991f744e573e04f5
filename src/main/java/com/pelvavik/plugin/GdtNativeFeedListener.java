/*
 * Turns a GDT unified-native load into NativeFeedAd wrappers for the owner's slot listener. A null
 * or empty list is reported as an error; otherwise null entries are skipped and the rest are
 * delivered together.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT unified-native load result of an express-video slot: each ad is wrapped in a NativeFeedAd
 * for the owner's ExpressVideoSlotListener; errors carry network type 2.
 */
public class GdtNativeFeedListener implements NativeADUnifiedListener {
    public final GdtExpressVideoAd owner;

    public GdtNativeFeedListener(GdtExpressVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Reports -1007001001 and stops; no wrappers are built.
        if (ads == null || ads.isEmpty()) {
            if (owner.listener != null) {
                owner.listener.onError(2, -1007001001, "ads is empty");
            }
            return;
        }
        List<NativeExpressVideoAd> result = new ArrayList<NativeExpressVideoAd>();
        for (NativeUnifiedADData ad : ads) {
            // Null entries are skipped, so [null, null] delivers an empty list through onAdLoaded
            // rather than an error.
            if (ad != null) {
                result.add(new NativeFeedAd(owner, ad));
            }
        }
        // The wrappers are built before this check, so they exist even when no listener is set.
        if (owner.listener != null) {
            ((ExpressVideoSlotListener) owner.listener).onAdLoaded(owner, result);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (owner.listener != null) {
            owner.listener.onError(2, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
