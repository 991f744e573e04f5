/*
 * Receives Kuaishou draw-ad load results for a KsExpressVideoAd, wraps each non-null ad in
 * KsDrawAdImpl and hands the list to the owner's listener, cast to ExpressVideoSlotListener.
 * Errors go to the same listener, and every callback is skipped when the owner has no listener.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public class KsDrawAdListener implements KsLoadManager.DrawAdListener {
    public final KsExpressVideoAd owner;

    public KsDrawAdListener(KsExpressVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        if (this.owner.listener != null) {
            ((ExpressVideoSlotListener) this.owner.listener).onError(10, code, message);
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // A null or empty list is reported as an error with a fixed code and "ads is empty"
        // instead of an empty load.
        if (list == null || list.isEmpty()) {
            if (this.owner.listener != null) {
                ((ExpressVideoSlotListener) this.owner.listener).onError(10, -1007001001, "ads is empty");
            }
            return;
        }

        ArrayList result = new ArrayList<>();
        // Null entries are skipped, so the loaded list can be shorter than the input, or empty
        // when every entry is null.
        for (KsDrawAd item : list) {
            if (item != null) {
                KsDrawAdImpl wrapper = new KsDrawAdImpl(this.owner, item);
                result.add(wrapper);
            }
        }

        if (this.owner.listener != null) {
            ((ExpressVideoSlotListener) this.owner.listener).onAdLoaded(this.owner, result);
        }
    }
}
