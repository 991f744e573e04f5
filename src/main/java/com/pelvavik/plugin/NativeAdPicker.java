/*
 * Builds one native ad loader per config entry and routes each loader's loaded list back to the
 * owning callback. createAd first tries the shared reuse registry when not in bid mode. Otherwise
 * it constructs a loader chosen by the entry's platform number, and fillAdResult then binds the
 * relay and the requested count. The two error-code getters give this ad type's no-fill and
 * timeout codes.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.util.List;

/**
 * Picker for native (self-render) ads: builds one loader per config entry by network, each with
 * its own NativeAdListenerImpl relay.
 */
public class NativeAdPicker extends BatchAdPicker {
    public NativeAdPicker(Context context, int count, NativeLoaderCallback callback, int type) {
        super(context, count, callback, type);
    }

    // Numbered after the other types' picker codes (native express -2004xxx, splash -2006xxx).
    @Override
    public int getNoFillErrorCode() {
        return -2003001;
    }

    @Override
    public int getTimeoutErrorCode() {
        return -2003002;
    }

    @Override
    public void onNativeAdsLoaded(BatchAdContainer batchAdContainer, List list) {
        // Results that arrive with no callback are dropped. The cast requires the callback given
        // to the constructor to also implement NativeAdsListener.
        if (this.callback != null) {
            ((NativeAdsListener) this.callback).onNativeAdsLoaded((CachedAdBase) batchAdContainer, list);
        }
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int layer, int index) {
        CachedAdBase loader = null;
        // A fresh touch tracker and relay are made for every candidate, so no two loaders share
        // listener state.
        TouchTrackingListener touchTrackingListener = new TouchTrackingListener();
        NativeAdListenerImpl listener = new NativeAdListenerImpl(isBidMode());
        // In bid mode the registry is skipped, so every candidate is a newly built loader.
        if (!isBidMode()) {
            loader = (CachedAdBase) AdRegistryHolder.instance.obtain(context, adData, listener, CachedAdBase.class);
        }
        // A null from the registry falls through to construction by platform.
        if (loader == null) {
            switch (adData.platform) {
                case 1:
                    // The own ad server loader is the only one here built without the touch
                    // tracker.
                    loader = new OwnNativeAdLoader(context, adData, listener);
                    break;
                case 2:
                    loader = new GdtNativeAd(context, adData, touchTrackingListener, listener);
                    break;
                case 3:
                    loader = new TtFeedAdapter(context, adData, touchTrackingListener, listener);
                    break;
                case 8:
                    loader = new BaiduNativeAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                case 10:
                    loader = new KsNativeAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                case 14:
                    loader = new JdFeedAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                case 15:
                    loader = new HuaweiNativeAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                case 17:
                    loader = new KlevinNativeAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                case 18:
                    // As for native express: the CSJ-mediation SDK, when present, serves this network.
                    if (!AdDataHelper.hasMediationSdk()) {
                        loader = new GMUnifiedNativeAdImpl(context, adData, touchTrackingListener, listener);
                    } else {
                        loader = new GroMoreMediationFeedAd(context, adData, touchTrackingListener, listener);
                    }
                    break;
                case 19:
                    loader = new JdNativeAdLoader(context, adData, touchTrackingListener, listener);
                    break;
                // An unlisted platform leaves loader null. That null is still passed to
                // fillAdResult and returned. For example, platform 4 matches no case and yields
                // null.
                default:
                    break;
            }
        }
        // Cached and new loaders get the same relay and this.count.
        fillAdResult(loader, adData, listener, this.count);
        return loader;
    }
}
