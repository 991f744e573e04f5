/*
 * Receives native ad callbacks for a batch relay, prices and passes on loaded ads, and turns show
 * and click events into reports and calls to the outer NativeAdsListener. Show and click events
 * are ignored unless isReady() is true. After a show, showDetailPage dispatches an event carrying
 * the hosting activity, the ad data and the ad's view. After a dispatched click, the ad's
 * download-dialog callback may be told to close, depending on network permission, ad type,
 * interaction type and download status.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

import java.util.List;

/**
 * 接收原生广告回调监听
 */
public class NativeAdListenerImpl extends BatchAdRelay implements NativeAdsListener {

    public NativeAdListenerImpl(boolean bidding) {
        super(bidding);
    }

    @Override
    public void onNativeAdsLoaded(CachedAdBase cachedAdBase, List list) {
        // The ads take the loader's price before they are handled.
        AdDataHelper.prepareLoadedAds(cachedAdBase, list, super.bidding);
        handleLoadedAds(list);
    }

    @Override
    public void onAdShow(NativeAd ad) {
        if (isReady()) {
            // When the skip check passes, no impression is reported and the outer listener is not
            // told, but the detail-page event is still sent.
            if (AdDataHelper.shouldSkipReport(getAdInfo(ad), ad, 1)) {
                showDetailPage(ad);
            } else {
                AdHelper.reportImpression(AppContext.context, super.adData, AdDataHelper.getReportInfo(ad), getAdInfo(ad), ad);
                if (super.listener != null) {
                    ((NativeAdsListener) super.listener).onAdShow(ad);
                }
                showDetailPage(ad);
            }
        }
    }

    public final void showDetailPage(NativeAd ad) {
        // Any failure here is swallowed, so show handling never throws back to the caller.
        try {
            if (ad instanceof NativeViewProvider) {
                // The pool's activity is preferred and the activity found from the ad's view is
                // the fallback; the event is sent only when both an activity and a view exist.
                Activity activity = super.adPool != null ? super.adPool.getActivity() : null;
                View view = ((NativeViewProvider) ad).getView();
                if (activity == null) {
                    activity = AdUtils.findActivity(view);
                }
                if (activity != null && view != null) {
                    AdUtils.dispatchEvent(1, 3, false, new EventLogger(), new Object[]{activity, super.adData, view, 3});
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onAdClicked(NativeAd ad) {
        if (isReady()) {
            // The dispatch decision is taken before the click is recorded and reported; the report
            // itself happens whether dispatch is true or not.
            boolean dispatch = AdDataHelper.shouldReportClick(super.adData);

            if (super.adBlock != null) {
                AdDataHelper.recordClick(((CachedAdBase) super.adBlock).touchListener, super.adData);
            }

            AdHelper.reportClick(AppContext.context, super.adData, AdDataHelper.getReportInfo(ad), getAdInfo(ad), ad);

            if (dispatch) {
                if (super.listener != null) {
                    ((NativeAdsListener) super.listener).onAdClicked(ad);
                }
                try {
                    if (ad instanceof AbstractNativeAd) {
                        int adType = ((AbstractNativeAd) ad).getAdType();
                        // Case table: with network not allowed and adType 1 or 2, interaction type
                        // 2 closes the dialog only for adType 2 with a nonzero download status,
                        // never for adType 1, while other interaction types close it. With network
                        // allowed, or for any other adType, it closes whenever a callback is set.
                        if (!AppContext.networkAllowed && (adType == 2 || adType == 1)) {
                            int interactionType = ad.getInteractionType();
                            NativeAd.DownloadDialogCallBack downloadDialogCallBack = ((AbstractNativeAd) ad).downloadDialogCallBack;
                            if (interactionType == 2) {
                                if (ad.getDownloadStatus() != 0 && adType != 1 && downloadDialogCallBack != null) {
                                    downloadDialogCallBack.onDownloadDialogClose();
                                }
                            } else if (downloadDialogCallBack != null) {
                                downloadDialogCallBack.onDownloadDialogClose();
                            }
                        } else {
                            NativeAd.DownloadDialogCallBack downloadDialogCallBack = ((AbstractNativeAd) ad).downloadDialogCallBack;
                            if (downloadDialogCallBack != null) {
                                downloadDialogCallBack.onDownloadDialogClose();
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public void onError(int productType, int errorCode, String errorMsg) {
        reportError(productType, errorCode, errorMsg);
    }

    public final CachedAdBase getAdInfo(NativeAd ad) {
        // Returns null for ads that are not an AdProvider or that have no backing CachedAdBase.
        if (ad != null && ad instanceof AdProvider) {
            AdProvider provider = (AdProvider) ad;
            if (provider.getAd() != null) {
                return provider.getAd();
            }
        }
        return null;
    }
}
