/*
 * Base class for per-network ad controllers. When a network finishes loading, reportResult can
 * read a bid price from the network's own ad object and store it on the candidate. It then reports
 * load success and hands the candidate to a shared BestAdPicker, which either collects results
 * concurrently or fills a layered waterfall pool. Failures go through reportFailure to the same
 * picker. Download and install events are reported only while the picker holds this controller's
 * candidate as the best ad. The reported flag, set only through onResult, stops repeated
 * load-success and load-error events.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.jd.ad.sdk.banner.JADBanner;
import com.jd.ad.sdk.interstitial.JADInterstitial;
import com.jd.ad.sdk.splash.JADSplash;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

public abstract class AbstractAdController extends AdEventReporter implements AdDownloadListener, BooleanCallback {

    public AdData adData;

    /**
     * When true, reportResult and reportFailure skip their load events but still pass the
     * candidate or error on to the picker.
     */
    public boolean reported = false;

    /**
     * The candidate handed to the picker; a price read from the SDK object is stored on it.
     */
    public AdCandidate candidate;

    public BestAdPicker picker;

    /**
     * Set at construction and reset by every reportResult call, so a second result measures its
     * time from the previous one.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Only the value 2 makes reportResult read a price from the SDK object; the constructor always
     * overwrites the -1 default.
     */
    public int priority = -1;

    public CommonListener callback = null;

    public AbstractAdController(int priority) {
        super();
        this.priority = priority;
    }

    @Override
    public void onResult(boolean result) {
        reported = result;
    }

    public void reportResult() {

        // The elapsed time is taken before startTime is reset, so it covers construction, or the
        // previous result, up to now.
        long elapsed = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        // 从SDK中获取竞价信息
        boolean needCheckPrice = priority == 2;
        AdCandidate bidAd = candidate;
        if(needCheckPrice && bidAd != null){
            try {
                Object rawObj = bidAd.getAdObject();
                AdData model = bidAd.adData;
                // Both objects are needed, because the cast below is chosen from model.platform
                // and model.adType.
                if(rawObj != null && model != null) {
                    double price = 0;
                    int sdk = model.platform;
                    int type = model.adType;
                    int originType = model.platformAdType;
                    // Dispatches on the platform code, then on the ad type, and casts the raw
                    // object to that SDK's class to read its eCPM. For example, platform 2 with
                    // type 4 reads RewardVideoAD.getECPM(). A combination that matches no case
                    // leaves the price at 0.
                    switch (sdk) {
                        case 1:
                            switch (type) {
                                case 4:
                                    price = ((OwnAdData) rawObj).templateType;
                                    break;
                                case 5:
                                    price = ((BidResult) rawObj).getPrice();
                                    break;
                            }
                            break;
                        case 2:
                            switch (type) {
                                case 1:
                                    price = ((UnifiedBannerView) rawObj).getECPM();
                                    break;
                                case 2:
                                    price = ((UnifiedInterstitialAD) rawObj).getECPM();
                                    break;
                                case 4:
                                    price = ((RewardVideoAD) rawObj).getECPM();
                                    break;
                                case 5:
                                    price = ((SplashAD) rawObj).getECPM();
                                    break;
                            }
                            break;
                        // This platform gives an eCPM level as a string, which is trimmed and
                        // parsed. For example, " 350 " becomes 350.0. A null or empty level leaves
                        // the price at 0, while a non-numeric level throws, and the catch below
                        // then skips setPriceIfUnset.
                        case 8: {
                            String level = null;
                            switch (type) {
                                case 2:
                                    level = ((ExpressInterstitialAd) rawObj).getECPMLevel();
                                    break;
                                case 8:
                                    level = ((FullScreenVideoAd) rawObj).getECPMLevel();
                                    break;
                                case 4:
                                    level = ((RewardVideoAd) rawObj).getECPMLevel();
                                    break;
                                case 5:
                                    level = ((SplashAd) rawObj).getECPMLevel();
                                    break;
                            }
                            if (!TextUtils.isEmpty(level)) {
                                price = Double.parseDouble(level.trim());
                            }
                            break;
                        }
                        case 10:
                            switch (type) {
                                case 2:
                                    // With platform ad type 6, the object behind an interstitial
                                    // slot is a full-screen video ad, so it is cast to that class
                                    // instead.
                                    if(originType != 6) {
                                        price = ((KsInterstitialAd) rawObj).getECPM();
                                    }else{
                                        price = ((KsFullScreenVideoAd) rawObj).getECPM();
                                    }
                                    break;
                                case 8:
                                    price = ((KsFullScreenVideoAd) rawObj).getECPM();
                                    break;
                                case 4:
                                    price = ((KsRewardVideoAd) rawObj).getECPM();
                                    break;
                                case 5:
                                    price = ((KsSplashScreenAd) rawObj).getECPM();
                                    break;
                            }
                            break;
                        case 19:
                            switch (type) {
                                case 1:
                                    price = ((JADBanner) rawObj).getExtra().getPrice();
                                    break;
                                case 2:
                                    price = ((JADInterstitial) rawObj).getExtra().getPrice();
                                    break;
                                case 5:
                                    price = ((JADSplash) rawObj).getJADExtra().getPrice();
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    bidAd.setPriceIfUnset(price);
                }
            }catch (Throwable t){}
        }
        // Without a picker, nothing is reported and no candidate is handed on.
        if (picker != null) {
            if (!reported) {
                // An existing positive load time is kept. For example, elapsed 850 ms is stored
                // only when loadTime is 0 or less.
                if (adData != null && adData.loadTime <= 0)
                {
                    adData.loadTime = elapsed;
                }
                reportLoadSuccess(AppContext.context, adData);
            }
            // Local copies keep the locked section working on the same picker and candidate.
            BestAdPicker picker = this.picker;
            AdCandidate candidate = this.candidate;
            if (candidate != null) {
                candidate.onLoaded();
            }
            if (candidate != null) {
                candidate.onReady();
            }
            // picker.lock serialises results arriving from controllers that finish at the same
            // time.
            synchronized (picker.lock) {
                // Concurrent mode: once the picker has finished, a result counts as late;
                // otherwise it joins the candidates. The result is dispatched with -1 as soon as
                // the picker reports that it is complete.
                if (picker.concurrentMode) {
                    if (picker.finished) {
                        picker.handleLateResult(candidate);
                    } else {
                        picker.addCandidate(candidate);
                    }
                    picker.checkComplete();
                    if (picker.isComplete()) {
                        AdHelper.dispatchResult(candidate, -1);
                    }
                } else {
                    // Waterfall mode: a valid candidate is marked SUCCESS and placed in its
                    // layer's pool at its index. selectAd is then called with that position, even
                    // for an invalid candidate.
                    if (!picker.finished && candidate != null) {
                        int layer = candidate.layer;
                        int index = candidate.index;
                        if (!candidate.isInvalid()) {
                            candidate.loadStatus = OperationState.SUCCESS;
                            picker.getPool(layer).ads.put(index, candidate);
                        }
                        picker.selectAd(layer, index);
                    }
                    // This is a separate check, not an else, so if finished is true after selectAd
                    // the same candidate is also handled as a late result.
                    if (picker.finished) {
                        picker.handleLateResult(candidate);
                        picker.checkComplete();
                    }
                }
            }
        }
    }

    /**
     * The byte count and file names are ignored; only whether this candidate is the best ad
     * decides whether the event is reported.
     */
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        //完成
        if (isBestAd())
            reportDownloadFinished(AppContext.context, adData);
    }
    //安装
    @Override
    public void onInstalled(String packageName, String appName) {
        //安装完成
        if (isBestAd())
            reportInstalled(AppContext.context, adData);
    }

    /**
     * Returns false when no picker is set.
     */
    public boolean isBestAd() {
        return picker != null && picker.isBestAd(candidate);
    }

    /**
     * The error event is sent only while reported is false, with the code turned into a string.
     * The picker always receives the error when one is set.
     */
    public void reportFailure(int errType, int errCode, String errMessage) {
        if (picker != null) {
            if (!reported) {
                reportLoadError(AppContext.context, adData, String.valueOf(errCode), errMessage);
            }
            picker.reportError(candidate, errType, errCode, errMessage);
        }
    }
}
