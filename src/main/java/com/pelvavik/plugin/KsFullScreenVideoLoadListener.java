/*
 * Receives Kuaishou full-screen video load results for a KsFullScreenVideoAdapter. The first ad of
 * a load is stored on the adapter and given a KsFullScreenVideoListener for its interaction
 * events. It is then reported to the adapter's listener as loaded and, right after, as cached.
 * Errors keep the SDK code, and all errors are sent with platform code 10.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KsFullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    public final KsFullScreenVideoAdapter owner;

    public KsFullScreenVideoLoadListener(KsFullScreenVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null)
        {
            ((FullScreenVideoCallback) owner.listener).onError(10, code, msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // The assignment inside the condition stores the first element even when it is null; in
        // that case the else branch reports the load as having no ad.
        if (list != null && list.size() > 0 && (owner.fullScreenAd = list.get(0)) != null) {
            owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoListener(owner));
            if (owner.listener != null) {
                ((FullScreenVideoCallback) owner.listener).onFullScreenVideoLoaded(owner);
                ((FullScreenVideoCallback) owner.listener).onFullScreenVideoCached();
            }
        } else {
            // An empty list, or a null first ad, is reported as code 1000.
            if (owner.listener != null)
            {
                ((FullScreenVideoCallback) owner.listener).onError(10, 1000, "没有广告");
            }
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onRequestResult(int adNumber) {

    }

}
