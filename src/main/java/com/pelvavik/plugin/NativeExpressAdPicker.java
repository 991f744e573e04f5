/*
 * Builds express native ad candidates for each config entry and forwards each loader's list to the
 * callback. createAd needs an Activity: for a null or other context it returns null without
 * calling fillAdResult. Otherwise it reuses a cached NativeExpressAdBase unless caching is
 * disabled. It builds a new ad only for ad type 6, choosing the class by format and then by
 * platform. Loaded lists reach the callback through onNativeAdsLoaded.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Picker for express native ads. Timeouts use -2004002 and no-fill uses -2004001.
 */
public class NativeExpressAdPicker extends BatchAdPicker {
    public NativeExpressAdPicker(Activity activity, int count, NativeExpressCallback listener, int type) {
        super(activity, count, listener, type);
    }

    @Override
    public int getTimeoutErrorCode() {
        return -2004002;
    }

    @Override
    public int getNoFillErrorCode() {
        return -2004001;
    }

    @Override
    public void onNativeAdsLoaded(BatchAdContainer batchAdContainer, List list) {
        // The cast runs before the null check, so a container of another type throws even when no
        // callback is set.
        NativeExpressAdBase ad = (NativeExpressAdBase) batchAdContainer;
        if (this.callback != null) {
            ((NativeExpressCallback) this.callback).onAdLoaded(ad, list);
        }
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int layer, int index) {
        NativeExpressAdBase ad = null;
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only the format 1 loaders receive the touch tracker. The cache lookup and the format
            // 2 loader get only the express listener.
            TouchTrackingListener touchTrackingListener = new TouchTrackingListener();
            // One ExpressAdListener and one TouchTrackingListener per candidate, used by both the
            // cache lookup and a new loader.
            ExpressAdListener expressAdListener = new ExpressAdListener(isBidMode());
            // Unlike NativeAdPicker, reuse here is gated on isCacheDisabled rather than on bid
            // mode.
            if (!isCacheDisabled()) {
                ad = (NativeExpressAdBase) AdRegistryHolder.instance.obtain(activity, adData, expressAdListener, NativeExpressAdBase.class);
            }
            // No cached ad available: build a new loader for ad type 6
            if (ad == null && adData.adType == 6) {
                // Format 1 selects an implementation by platform, and unlisted platforms leave the
                // candidate null. Format 2 always uses NativeExpressAdLoader.
                if (adData.format == 1) {
                    // The listed platforms are 2, 3, 8, 10, 14, 18 and 19. For example, platform
                    // 15 matches no case, so the candidate stays null, even though NativeAdPicker
                    // builds a native loader for 15.
                    switch (adData.platform) {
                        case 2:
                            ad = new NativeExpressAdapter(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 3:
                            ad = new TtExpressAdLoader(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 8:
                            ad = new BaiduFeedAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 10:
                            ad = new KsNativeExpressAdLoader(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 14:
                            ad = new JadFeedExpressAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 18:
                            // Platform 18 chooses between two implementations through
                            // AdDataHelper.hasMediationSdk.
                            if (!AdDataHelper.hasMediationSdk()) {
                                ad = new GroMoreNativeExpressAdLoader(activity, adData, touchTrackingListener, expressAdListener);
                            } else {
                                ad = new GroMoreMediationExpressAdLoader(activity, adData, touchTrackingListener, expressAdListener);
                            }
                            break;
                        case 19:
                            ad = new JdFeedAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        default:
                            break;
                    }
                } else if (adData.format == 2) {
                    // Every format 2 candidate is built with isVideoAd true, whatever its
                    // platform.
                    ad = new NativeExpressAdLoader(activity, adData, expressAdListener, true);
                }
            }
            // Cached and new candidates get the same listener and this.count.
            fillAdResult(ad, adData, expressAdListener, this.count);
        }
        // Null comes back in several cases: when the context is not an Activity, when no cached ad
        // exists and the type is not 6, when the format is neither 1 nor 2, or when no platform
        // case matched. Callers cannot tell these cases apart.
        return ad;
    }
}
