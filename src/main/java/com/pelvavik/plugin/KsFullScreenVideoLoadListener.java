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
    public void onError(int err, String msg) {
        if (owner.listener != null)
        {
            FullScreenVideoListener2 l = (FullScreenVideoListener2) owner.listener;
            l.onError(10, err, msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        if (list != null && list.size() > 0 && (owner.fullScreenAd = list.get(0)) != null) {
            owner.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoListener(owner));
            if (owner.listener != null) {
                FullScreenVideoListener2 l = (FullScreenVideoListener2) owner.listener;
                l.onFullScreenVideoLoaded(owner);
                FullScreenVideoListener2 l2 = (FullScreenVideoListener2) owner.listener;
                l2.onFullScreenVideoCached();
            }
        } else {
            if (owner.listener != null)
            {
                FullScreenVideoListener2 l = (FullScreenVideoListener2) owner.listener;
                l.onError(10, 1000, "没有广告");
            }
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onRequestResult(int i) {

    }

}
