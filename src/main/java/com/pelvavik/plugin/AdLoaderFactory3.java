package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Loader for express native ads. Load failures use -2004002 and no-fill uses -2004001.
 */
public class AdLoaderFactory3 extends BaseAdLoader {
    public AdLoaderFactory3(Activity activity, int i, NativeExpressAdListener2 nativeExpressAdListener2, int i2) {
        super(activity, i, nativeExpressAdListener2, i2);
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
        AbstractExpressAd2 abstractExpressAd2 = (AbstractExpressAd2) batchAdContainer;
        if (this.callback != null) {
            ((NativeExpressAdListener2) this.callback).onAdLoaded(abstractExpressAd2, list);
        }
    }

    @Override
    public AdCandidate createAd(Context context, AdData adData, int i, int i2) {
        AbstractExpressAd2 abstractExpressAd2 = null;
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            TouchTrackingListener touchTrackingListener = new TouchTrackingListener();
            // One ExpressAdListener and one TouchTrackingListener per candidate, used by both the
            // cache lookup and a new loader.
            ExpressAdListener expressAdListener = new ExpressAdListener(isBidMode());
            if (!isCacheDisabled()) {
                abstractExpressAd2 = (AbstractExpressAd2) GlobalHolder2.instance.obtain(activity, adData, (NativeExpressAdListener2) expressAdListener, AbstractExpressAd2.class);
            }
            // No cached ad available: build a new loader for platform 6
            if (abstractExpressAd2 == null && adData.adType == 6) {
                // Format 1 selects an implementation by variant, and unlisted variants leave the
                // candidate null. Format 2 always uses NativeExpressAdLoader.
                if (adData.format == 1) {
                    switch (adData.platform) {
                        case 2:
                            abstractExpressAd2 = new NativeExpressAdapter(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 3:
                            abstractExpressAd2 = new TtExpressAdLoader(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 8:
                            abstractExpressAd2 = new BaiduFeedAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 10:
                            abstractExpressAd2 = new ConfigurableAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 14:
                            abstractExpressAd2 = new JadFeedExpressAd(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        case 18:
                            // Variant 18 chooses between two implementations through
                            // AdDataHelper.useFeedAdLoader.
                            if (!AdDataHelper.hasMediationSdk()) {
                                abstractExpressAd2 = new GMNativeAd2(activity, adData, touchTrackingListener, expressAdListener);
                            } else {
                                abstractExpressAd2 = new FeedAdLoader2(activity, adData, touchTrackingListener, expressAdListener);
                            }
                            break;
                        case 19:
                            abstractExpressAd2 = new FeedAd2(activity, adData, touchTrackingListener, expressAdListener);
                            break;
                        default:
                            break;
                    }
                } else if (adData.format == 2) {
                    abstractExpressAd2 = new NativeExpressAdLoader(activity, adData, (NativeExpressAdListener2) expressAdListener, true);
                }
            }
            // Cached and new candidates get the same listener and this.count.
            fillAdResult(abstractExpressAd2, adData, expressAdListener, this.count);
        }
        return abstractExpressAd2;
    }
}
