package com.pelvavik.plugin;

import android.app.Activity;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads one group at a time; the next group is tried only when the current one starts no
 * request.
 */
abstract public class BaseExpressVideoLoader extends BaseAdController implements AdCallback {
    public CommonListener listener;
    public boolean loading;
    public SparseArray slotMap = new SparseArray();
    public SparseArray inflightMap = new SparseArray();
    public List inputAdList = new ArrayList();
    public final FallbackSelector selector = new FallbackSelector();
    public int currentIndex;
    public int startedCount;
    public List groups;
    public int groupIndex;


    public BaseExpressVideoLoader(Activity act, CommonListener commonListener) {
        super(act);
        this.listener = commonListener;
        this.loading = false;
    }

    /**
     * Per-group counters and maps are cleared before the current group is dispatched; past the
     * last group, fallback is tried, then error -2007001.
     */
    public final void loadNext() {
        try {
            if (this.groupIndex < this.groups.size()) {
                List group = (List) this.groups.get(this.groupIndex);
                this.startedCount = 0;
                this.currentIndex = 0;
                this.slotMap.clear();
                this.inputAdList.clear();
                this.inflightMap.clear();
                this.dispatchAds(group);
            } else if (this.listener != null) {
                // The error is reported only when the fallback selector does not take over.
                if ((this.selector == null || !this.selector.tryFallback(this.appContext, this.listener, this.groups))) {
                    this.listener.onError(0, -2007001, "no ad match");
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void deliverResult(String slotId, AdRequestInfo adRequestInfo) {
        // Each new result restarts at the first group.
        this.groupIndex = 0;
        this.groups = adRequestInfo.items;
        this.loadNext();
    }

    @Override
    public void reportError(String slotId, int errorCode, String errorMsg) {
        if (this.listener != null) {
            this.listener.onError(0, errorCode, errorMsg);
        }
    }

    public final void dispatchAds(List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AdData ad = (AdData) list.get(i);
            // The cast assumes the concrete subclass is NativeExpressVideoLoader; any other
            // subclass throws here.
            NativeExpressVideoLoader wrapper = (NativeExpressVideoLoader) this;
            Activity activity = wrapper.getActivity();
            // Only adType 7 entries on platform 3, 10, 8 or 2 start a request; all others are
            // skipped.
            if (ad.adType == 7) {
                if (ad.platform == 3) {
                    // The task takes startedCount as its index before the increment, so indices
                    // run 0, 1, 2 within a group.
                    VideoAdTask videoAdTask = new VideoAdTask(wrapper, wrapper.groupIndex, wrapper.startedCount, ad);
                    AdBase videoAd = new TtExpressVideoAd(activity, ad, videoAdTask);
                    // Only this branch assigns the callback on the ad object; the timeout always
                    // starts before the request is issued.
                    videoAd.callback = videoAdTask;
                    videoAdTask.startTimeout();
                    wrapper.startedCount++;
                    videoAd.startLoad();
                } else if (ad.platform == 10) {
                    VideoAdTask videoAdTask = new VideoAdTask(wrapper, wrapper.groupIndex, wrapper.startedCount, ad);
                    AdBase videoAd = new KsExpressVideoAd(activity, ad, videoAdTask);
                    videoAdTask.startTimeout();
                    wrapper.startedCount++;
                    videoAd.startLoad();
                } else if (ad.platform == 8) {
                    VideoAdTask videoAdTask = new VideoAdTask(wrapper, wrapper.groupIndex, wrapper.startedCount, ad);
                    AdBase videoAd = new BaiduPortraitVideoAd(activity, ad, videoAdTask);
                    videoAdTask.startTimeout();
                    wrapper.startedCount++;
                    videoAd.startLoad();
                } else if (ad.platform == 2) {
                    VideoAdTask videoAdTask = new VideoAdTask(wrapper, wrapper.groupIndex, wrapper.startedCount, ad);
                    AdBase videoAd = new GdtExpressVideoAd(activity, ad, videoAdTask);
                    videoAdTask.startTimeout();
                    wrapper.startedCount++;
                    videoAd.startLoad();
                }
            }
        }

        // nothing started in this group: move on to the next one
        if (this.startedCount <= 0) {
            // Groups with no startable ads chain through this call until one starts or the groups
            // run out.
            ++this.groupIndex;
            loadNext();
        }
    }
}
