/*
 * Runs one ad load for a slot. It fetches the slot's config and splits the returned groups into up
 * to three tiers: primary type 2, secondary type 1 and tertiary type 4. It creates a loader for
 * each non-empty tier and starts them together, with an optional timeout. Each loader's outcome
 * arrives through putResult or handleResult, is stored per type under lock, and is judged by a
 * selector chain built in tier order. The first result the chain selects decides the load: bid
 * notices, reporting, price caching and loser cancellation follow, and subclasses get onSuccess or
 * onFail. Subclasses supply the tier loaders and may override getMode.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdLoader implements AdCallback {

    /**
     * Application context, used when getMode is 2 or 3. It is null when the constructor got a null
     * context.
     */
    public Context appContext;
    /**
     * Holds the activity weakly, and only when the constructor was given an Activity. getActivity
     * returns null once the activity is gone.
     */
    public WeakHolder activityHolder;
    public CommonListener listener;

    /**
     * One loader per tier. Each is created in deliverResult by createLoader with the tier's type,
     * and kept if already set.
     */
    public AdPickerBase primaryAd;
    public AdPickerBase secondaryAd;
    public AdPickerBase tertiaryAd;

    /**
     * Bit set of the tiers present in the config: 2 is primary, 1 is secondary, 4 is tertiary.
     * Each bit equals the type passed to createLoader for that tier.
     */
    public int flags = 0;
    /**
     * Latest AdResult for each tier type. putResult and handleResult write it under lock, and
     * processResults reads it.
     */
    public final SparseArray pendingResults = new SparseArray();

    /**
     * Winning tier type, which stays -1 until processResults decides. cancelBeatenLoaders,
     * onAdSuccess and onFail all key on it.
     */
    public int currentType = -1;
    public long startTime = System.currentTimeMillis();
    public List adList;
    /**
     * Set once a result has been selected. After that, new results only trigger cancellation, and
     * handleResult forwards only errors from the winning type.
     */
    public boolean decided = false;
    /**
     * When true, onTimeoutOrError reports the total-timeout error instead of the passed error.
     * cancelBeatenLoaders also cancels loaders on the type 4 and undecided paths.
     */
    public boolean timedOut = false;
    /**
     * Head of the selector chain that setupAdChain links in tier order. It is null until then, and
     * stays null when no tier exists.
     */
    public AbstractAdSelector adChain;
    public String slotId;

    /**
     * Main-looper handler that carries the load timeout. Once a result is selected,
     * removeCallbacksAndMessages(null) drops every pending post on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Guards pendingResults and the selection in processResults, so results from different loaders
     * are stored and judged one at a time.
     */
    public final Object lock = new Object();

    public AdLoader(Context context, CommonListener adListener) {
        startTime = System.currentTimeMillis();
        if (context != null) {
            if (context instanceof Activity) {
                activityHolder = new WeakHolder((Activity) context);
            }
            appContext = context.getApplicationContext();
        }
        listener = adListener;
    }

    /**
     * Returns null when no Activity was given or it has been collected. In mode 1, deliverResult
     * treats that as a missing context.
     */
    public Activity getActivity() {
        Activity activity = null;
        if (activityHolder != null) {
            activity = (Activity) activityHolder.get();
        }
        return activity;
    }

    public abstract AdPickerBase createLoader(Context context, int type);

    public abstract void onFail(int type, int adType, int errorCode, String message);

    public abstract void onSuccess(int type, Object object);

    /**
     * Chooses the loading context. Mode 1 needs the live activity, modes 2 and 3 use the
     * application context, and any other value makes deliverResult fail with SDK_CONTEXT_IS_NONE.
     * Modes 1 and 3 also select the success event code in onAdSuccess.
     */
    public int getMode() {
        return 1;
    }

    public final boolean hasTertiaryFlag() {
        return (flags & 4) != 0;
    }

    /**
     * deliverResult uses this both to arm the timeout and to decide whether to return before
     * reaching the no-match error.
     */
    public final boolean hasAnyAd(){
        return primaryAd != null || secondaryAd != null || tertiaryAd != null;
    }

    /**
     * Cancels the tiers the current outcome has beaten. A secondary win (1) cancels tertiary, and
     * a primary win (2) cancels secondary and tertiary. A tertiary win (4) cancels secondary only
     * after a timeout, and while undecided (-1) a timeout cancels secondary and tertiary. The
     * primary loader is never cancelled here.
     */
    public final void cancelBeatenLoaders() {
        switch (currentType) {
            case 1:
                if (tertiaryAd != null) {
                    tertiaryAd.cancel();
                    return;
                }
                return;
            case 2:
                if (secondaryAd != null) {
                    secondaryAd.cancel();
                }
                if (tertiaryAd != null) {
                    tertiaryAd.cancel();
                    return;
                }
                return;
            case 4:
                if (timedOut && secondaryAd != null) {
                    secondaryAd.cancel();
                    return;
                }
                return;
            case -1:
                if (timedOut) {
                    if (secondaryAd != null) {
                        secondaryAd.cancel();
                    }
                    if (tertiaryAd != null) {
                        tertiaryAd.cancel();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Starts a load: the slot's config comes from the server, then the tiers run through
     * deliverResult, or the config error goes to reportError.
     */
    public void loadAd(AdCode adCode) {
        // Resets startTime so that elapsedTime in reports measures from this request. A count of
        // one ad is requested.
        startTime = System.currentTimeMillis();
        requestConfig(appContext, adCode.getCodeId(), 1, this);
    }

    // The load entry of every AdCallback: the slot-config request, answered on the main thread.
    public static void requestConfig(Context context, final String slotId, int count, final AdCallback callback) {
        SlotRequest config = new SlotRequest();
        config.slotId = slotId;
        config.adCount = count;
        AdConfigRequest request = new AdConfigRequest(context, slotId, new HashMap());
        request.adRequest = config;
        BackgroundRequest.start(request, result -> {
            AdRequestInfo info = (AdRequestInfo) result;
            // Only code 0 reaches deliverResult. Any other code goes to reportError with the
            // server's code and message.
            if (info.code == 0) {
                callback.deliverResult(slotId, info);
            } else {
                callback.reportError(slotId, info.code, info.message);
            }
        });
    }

    /**
     * Runs when the config request succeeds. It picks a context, splits the groups into tiers,
     * creates and starts the loaders, and falls back to a no-match error when nothing starts. Any
     * exception inside is swallowed and also ends in that error.
     */
    @Override
    public void deliverResult(String slotId,AdRequestInfo info){
        try{
            this.slotId = slotId;
            Context context;
            if (getMode() == 1) {
                context = getActivity();
            } else if (getMode() == 2 || getMode() == 3) {
                context = appContext;
            } else {
                context = null;
            }

            // A collected activity or an unknown mode ends here, before any loader exists, and
            // reports SDK_CONTEXT_IS_NONE with ad type 0.
            if (context == null) {
                if(listener!=null){
                    AdErrorCode errorCode = AdErrorCode.SDK_CONTEXT_IS_NONE;
                    listener.onError(0,errorCode.code,errorCode.message);
                }
                return;
            }

            // The timeout is read from info.timeoutMs. The request mode and cache expiry are
            // stored in PriceCache before any loading starts.
            long timeoutMs = info.timeoutMs;
            int requestMode = info.requestMode;
            long expireTimeOut = info.expireMillis;

            PriceCache priceCache = PriceCache.instance;
            priceCache.updateEntry(slotId,requestMode,expireTimeOut);

            //返回的数据
            adList = info.items;

            // Loading needs at least one group and a non-empty first group. Otherwise control
            // drops to the no-match error below.
            if (adList != null && adList.size() > 0 && adList.get(0) != null && ((List) adList.get(0)).size() > 0) {
                // A first group led by price -1 becomes the primary tier, and a last group led by
                // price -2 is held out of the secondary range. Example: four groups marked both
                // ways pass ranges 0–1 for primary, 1–3 for secondary and 3–4 for tertiary. With
                // no markers, primary gets 0–0 and secondary 0–4.
                int splitDividerIndex = 0;
                int lastSecondaryIndex = adList.size() - 1;
                if (((AdData) ((List) adList.get(0)).get(0)).price == -1) {
                    splitDividerIndex = 1;
                }
                if (adList.get(lastSecondaryIndex) != null && ((List) adList.get(lastSecondaryIndex)).get(0) != null && ((AdData) ((List) adList.get(lastSecondaryIndex)).get(0)).price == -2) {
                    lastSecondaryIndex--;
                }
                List primaryGroups = AdDataHelper.subList(adList, 0, splitDividerIndex);
                List secondaryGroups =AdDataHelper.subList(adList, splitDividerIndex, lastSecondaryIndex + 1);
                List tertiaryGroups = new ArrayList();
                // The tertiary range is used only when info.enabled is false. Otherwise the -2
                // group goes to no tier.
                if (!info.enabled) {
                    tertiaryGroups = AdDataHelper.subList(adList, lastSecondaryIndex + 1, adList.size());
                }
                // Only the secondary groups pass through PriceCache.filterByPrice. If it leaves
                // none, no secondary loader is made even though groups existed.
                List pricedSecondaryGroups = priceCache.filterByPrice(slotId, secondaryGroups);
                // Flags accumulate and existing loaders are kept, so calling deliverResult again
                // keeps earlier tiers.
                if (primaryGroups.size() > 0) {
                    flags |= 2;
                    if (primaryAd == null) {
                        primaryAd = createLoader(context, 2);
                    }
                }
                if (pricedSecondaryGroups.size() > 0) {
                    flags |= 1;
                    if (secondaryAd == null) {
                        secondaryAd = createLoader(context, 1);
                    }
                }
                if (tertiaryGroups.size() > 0) {
                    flags |= 4;
                    if (tertiaryAd == null) {
                        tertiaryAd = createLoader(context, 4);
                    }
                }

                // The chain is built before any load starts. No timeout is armed when timeoutMs is
                // zero or negative, or when no loader exists.
                setupAdChain();

                //启动请求超时计时
                if (hasAnyAd() && handler != null && timeoutMs > 0) {
                    handler.postDelayed(new TimeoutRunnable(this), timeoutMs);
                }

                // Each loader gets only its own tier's groups, and the secondary loader gets the
                // price-filtered list.
                if (primaryAd != null) {
                    primaryAd.load(slotId, primaryGroups);
                }
                if (secondaryAd != null) {
                    secondaryAd.load(slotId, pricedSecondaryGroups);
                }
                if (tertiaryAd != null) {
                    tertiaryAd.load(slotId, tertiaryGroups);
                }
                // Returning here leaves the outcome to the loaders' callbacks. With no loader, the
                // code falls through to the no-match error.
                if (hasAnyAd()){
                    return;
                }
            }
        } catch (Exception e) {
        }

        // This point is reached when no loader was created or an exception was caught. The error
        // carries the secondary loader's code when one exists, else SDK_NO_AD_MATCH.
        if (listener != null) {
            if(secondaryAd != null){
                listener.onError(0, secondaryAd.getErrorCode(), "no ad match");
            } else {
                listener.onError(0, AdErrorCode.SDK_NO_AD_MATCH.code, "no ad match");
            }
        }
    }

    /**
     * Links one selector per flagged tier in the fixed order primary (BiddingAdSelector),
     * secondary, tertiary, skipping absent tiers. Example: flags 1 and 4 give SecondaryAdSelector
     * followed by TertiaryAdSelector. Flags 0 leave adChain unchanged.
     */
    public final void setupAdChain() {
        if ((flags & 2) != 0) {
            adChain = new BiddingAdSelector();
            if ((flags & 1) != 0) {
                adChain.next = new SecondaryAdSelector();
                if (hasTertiaryFlag()) {
                    adChain.next.next = new TertiaryAdSelector();
                    return;
                }
                return;
            } else if (hasTertiaryFlag()) {
                adChain.next = new TertiaryAdSelector();
                return;
            } else {
                return;
            }
        } else if ((flags & 1) != 0) {
            adChain = new SecondaryAdSelector();
            if (hasTertiaryFlag()) {
                adChain.next = new TertiaryAdSelector();
                return;
            }
            return;
        } else if (hasTertiaryFlag()) {
            adChain = new TertiaryAdSelector();
            return;
        } else {
            return;
        }
    }

    /**
     * Forwards config errors with ad type 0. Appending an empty string turns a null message into
     * the text "null".
     */
    @Override
    public void reportError(String slotId, final int error, final String errorMsg) {
        if (listener != null) {
            listener.onError(0, error,  errorMsg+"");
        }
    }

    /**
     * 保存广告加载成功的结果并处理
     */
    public void putResult(int type, Object ad) {
        // Stores the success even after a decision, in which case processResults only cancels
        // beaten loaders.
        try {
            synchronized (lock) {
                pendingResults.put(type, new AdResult(type, ad));
                processResults(type);
            }
        }catch (Exception e){
            //防止处理过程中出现异常
        }
    }

    /**
     * After a decision, an error from the winning type goes straight to the listener and errors
     * from other types are dropped. Before a decision, the failure is stored like a success and
     * may itself be selected.
     */
    public void handleResult(int type, int adType, int errorCode, String errorMsg) {
        try {
            synchronized (lock) {
                if (decided) {
                    if (type == currentType && listener != null) {
                        listener.onError(adType, errorCode, errorMsg);
                    }
                } else {
                    pendingResults.put(type, new AdResult(type, adType, errorCode, errorMsg));
                    processResults(type);
                }
            }
        } catch (Exception e) {
            //防止处理过程中出现异常
        }
    }

    /**
     * Refreshes the chain before selecting. The rest of the chain collects from pendingResults,
     * and the head takes the result stored under its own type. The head also gets the secondary
     * loader's loadState and adData. Once a winner is chosen, the type argument is replaced by the
     * winner's type.
     */
    public final void processResults(int type) {
        if (adChain != null) {
            SparseArray results = pendingResults;
            AbstractAdSelector next = adChain.next;
            if (next != null) {
                next.collect(results);
            }
            if (results != null) {
                adChain.result = (AdResult) results.get(adChain.type);
            }
            AdPickerBase secondary = secondaryAd;
            if (secondary != null) {
                adChain.updateState(secondary.loadState, secondary.adData);
            }
        }
        //广告渠道结果已取得
        if (decided) {
            cancelBeatenLoaders();
        } else {
            // select returns null while the chain still waits. Nothing more happens until another
            // result is processed.
            AdResult result = (AdResult) adChain.select();
            if (result != null) {
                //防止出现问题,终止timeout
                if (handler != null) { // 停止延时处理
                    // Passing null clears the pending TimeoutRunnable along with any other post on
                    // this handler.
                    handler.removeCallbacksAndMessages(null);
                }
                // decided is set before the success or failure handling, so that results arriving
                // afterwards cannot start a second selection.
                decided = true;
                currentType = type = result.type;
                // Bid notices go out before the success or failure callbacks run.
                reportBid(type, result);
                if (result.isSuccess()) {
                    onAdSuccess(result.ad);
                } else {
                    onTimeoutOrError(result.adType, result.adErrorCode, result.message);
                }
                cancelBeatenLoaders();

                // Every existing loader gets reportWinner, whether it won or lost.
                if (primaryAd != null) {
                    primaryAd.reportWinner();
                }
                if (secondaryAd != null) {
                    secondaryAd.reportWinner();
                }
                if (tertiaryAd != null) {
                    tertiaryAd.reportWinner();
                }
            }
        }
    }

    public final synchronized void onAdSuccess(final Object ad) {
        //广告加载成功率
        if (getMode() == 1 || getMode() == 3) {
            // Modes 1 and 3 report one event code and other modes the other. Both carry
            // elapsedTime.
            AdHelper.reportAdEvent(AppContext.context, 1006, AdDataHelper.toAdData(ad), buildReportParams());
        } else {
            AdHelper.reportAdEvent(AppContext.context, 1007, AdDataHelper.toAdData(ad), buildReportParams());
        }

        //记录广告缓存价格
        PriceCache.instance.updatePriceFromAd(slotId, ad);

        // Marks the tiers other than the winner as lost. Winner 1 marks primary and tertiary, 2
        // marks secondary and tertiary, and 4 marks primary and secondary.
        switch (currentType) {
            case 1:
                if (primaryAd != null) {
                    primaryAd.lost = true;
                }
                if (tertiaryAd != null) {
                    tertiaryAd.lost = true;
                    break;
                }
                break;
            case 2:
                if (secondaryAd != null) {
                    secondaryAd.lost = true;
                }
                if (tertiaryAd != null) {
                    tertiaryAd.lost = true;
                    break;
                }
                break;
            case 4:
                if (primaryAd != null) {
                    primaryAd.lost = true;
                }
                if (secondaryAd != null) {
                    secondaryAd.lost = true;
                    break;
                }
                break;
        }
        onSuccess(currentType, ad);
    }

    /**
     * On a timeout, only the first ad of the first group is reported, and only if isReportable;
     * the passed error code and message are then not used in the report. Otherwise reportFirstAd
     * receives the passed error plus elapsedTime.
     */
    public final synchronized void onTimeoutOrError(int adType, int errorCode, String errorMsg) {

        //加载失败上报
        if (timedOut) {
            Context context = AppContext.context;
            List<List<AdData>> adList = this.adList;
            Map params = buildReportParams();
            if (context != null && adList != null && adList.size() > 0) {
                try {
                    // An empty first group throws here, and the catch skips the report.
                    AdData ad = adList.get(0).get(0);
                    if (ad.isReportable()) {
                        AdErrorCode errInfo = AdErrorCode.SDK_REQUEST_TOTAL_TIME_OUT;
                        String code = String.valueOf(errInfo.code);
                        String errMsg = errInfo.message;
                        Map<String, Object> extra = new HashMap<String, Object>();
                        extra.put(StringKeys.errorCode, code);
                        extra.put(StringKeys.errorMessage, errMsg);
                        if (params != null && params.size() > 0) {
                            extra.putAll(params);
                        }
                        AdHelper.reportAdEvent(context, 12000, ad, extra);
                    }
                } catch (Exception e) {
                }
            }
        } else {

            Context context = AppContext.context;
            List adList = this.adList;
            Map params = buildReportParams();
            Map extra = new HashMap();
            extra.put(StringKeys.errorCode, errorCode);
            extra.put(StringKeys.errorMessage, errorMsg);
            if (params != null && params.size() > 0) {
                extra.putAll(params);
            }
            AdHelper.reportFirstAd(context, adList, extra);
        }


        //设置广告兜底价格
        try {
            PriceCache priceCache = PriceCache.instance;
            // The fallback is written only when the slot has no positive cached price and the
            // secondary loader holds adData with a price of zero or more. The price goes into
            // fallbackValue of the entry from priceCache.entries, or of a fresh PriceCacheEntry
            // when the slot has none, and then save is called.
            if(priceCache.getPrice(slotId)<=0) {
                AdPickerBase secondary = secondaryAd;
                if(secondary!=null){
                    AdData adData = secondary.adData;
                    if (adData != null) {
                        String slot = slotId;
                        double price = adData.price;
                        if (!TextUtils.isEmpty(slot) && price >= 0) {
                            PriceCacheEntry entry;
                            if (priceCache.entries.containsKey(slot)) {
                                entry = (PriceCacheEntry) priceCache.entries.get(slot);
                            } else {
                                entry = new PriceCacheEntry();
                            }
                            if (entry != null) {
                                entry.fallbackValue = price;
                                priceCache.save();
                            }
                        }
                    }
                }
            }
        }catch (Throwable e){
        }

        //广告加载失败
        onFail(currentType, adType, errorCode, errorMsg);
    }

    /**
     * Sends nothing when entry or primaryAd is null. A failed primary result takes the loss branch
     * with price -1.
     */
    public final void reportBid(int type,AdResult entry) {
        try {
            double maxAdPrice = -1.0d;
            if (entry != null) {
                // When the primary type wins, it gets a win notice carrying the BiddingAdSelector floor
                // price, or -1.
                if (entry.isSuccess() && type == 2) {
                    if (primaryAd != null) {
                        AbstractAdSelector chain = adChain;
                        if (chain != null && (chain instanceof BiddingAdSelector)) {
                            maxAdPrice = ((BiddingAdSelector) chain).floorPrice;
                        }
                        primaryAd.sendWinNotice(maxAdPrice);
                    }
                } else if (primaryAd != null) {
                    // When the secondary type wins with a bidding ad, its getBidPrice value is passed
                    // as the loss price. In every other case the loss price is -1.
                    if (entry.isSuccess() && type == 1 && (entry.ad instanceof BiddingAd)) {
                        maxAdPrice = ((BiddingAd) entry.ad).getBidPrice();
                    }
                    primaryAd.sendLossNotice(maxAdPrice);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * elapsedTime is in milliseconds since startTime, which loadAd resets.
     */
    public final Map buildReportParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringKeys.elapsedTime, System.currentTimeMillis() - startTime);
        return params;
    }
}
