package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes load and interaction events to the owner's listener, mapping each raw NativeAdData to its
 * wrapper.
 */
public class OwnNativeAdLoaderListener implements OwnNativeAdListener {

    public final OwnNativeAdLoader owner;

    public OwnNativeAdLoaderListener(OwnNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(NativeAdData nativeAdData, View view) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onAdClicked((NativeAd) owner.adMap.get(nativeAdData));
        }
    }

    @Override
    public void onError(int code, String error) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onError(1, code, error);
        }
    }

    @Override
    public void onNativeAdLoad(List list) {
        // An empty result is reported as error -1003001001, not as an empty load.
        if (list.isEmpty()) {
            CommonListener listener = owner.listener;
            if (listener != null) {
                ((NativeAdsListener) listener).onError(1, -1003001001, "ads is empty");
                return;
            }
            return;
        }

        // The map is reused across loads, so old entries are cleared. Click and show lookups only
        // find ads from the latest load.
        Map<NativeAdData, NativeAd> map = owner.adMap;
        if (map == null) {
            owner.adMap = new HashMap<NativeAdData, NativeAd>();
        } else {
            map.clear();
        }
        ArrayList<NativeAd> arrayList = new ArrayList<NativeAd>();
        int index = 0;
        for (NativeAdData nativeAdData : (List<NativeAdData>) list) {
            // index is the ad's position in the returned list, starting at 0.
            FusionNativeAd nativeAd = new FusionNativeAd(owner, index, nativeAdData);
            AdHelper.applyEcpm(nativeAdData, owner.adData);
            arrayList.add(nativeAd);
            owner.adMap.put(nativeAdData, nativeAd);
            index++;
        }
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeAdsListener) listener).onNativeAdsLoaded(owner, arrayList);
        }
    }

    @Override
    public void onAdShow(NativeAdData nativeAdData) {
        if (owner.listener != null) {
            ((NativeAdsListener) owner.listener).onAdShow((NativeAd) owner.adMap.get(nativeAdData));
        }
    }
}
