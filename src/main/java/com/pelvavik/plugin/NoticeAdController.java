package com.pelvavik.plugin;

import android.app.Activity;
import android.util.SparseArray;

import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads notice ads one group at a time. Eligible entries in a group load in parallel, and the next
 * group is tried only when the current one starts none.
 */
public class NoticeAdController extends BaseAdController implements AdCallback {

    public boolean loading;
    public int startedCount;
    public int currentIndex;
    public List groups;
    public final NoticeAdListener listener;
    public final SparseArray slots;
    public final List results;
    public int groupIndex;
    public final FallbackSelector matcher;

    public NoticeAdController(Activity activity, NoticeAdListener listener) {
        super(activity);
        this.slots = new SparseArray();
        this.results = new ArrayList();
        this.matcher = new FallbackSelector();
        this.listener = listener;
        this.loading = false;
    }

    /**
     * Stores the flag and returns the same value, so it can be used inline.
     */
    public static boolean setLoading(NoticeAdController loader, boolean loading) {
        loader.loading = loading;
        return loading;
    }

    public final void loadNext() {
        try {
            // Counters and slot/result buffers are reset before each group. Past the last group,
            // the matcher gets a final try; if it declines, the listener gets -2013001.
            if (groupIndex < groups.size()) {
                List group = (List) groups.get(groupIndex);
                startedCount = 0;
                currentIndex = 0;
                slots.clear();
                results.clear();
                loadGroup(group);
            } else if (listener != null) {
                if (matcher == null || !matcher.tryFallback(appContext, listener, groups)) {
                    listener.onError(0, -2013001, "no ad match");
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void loadGroup(List list) {
        int size = list.size();
        Activity activity = getActivity();
        for (int idx = 0; idx < size; ++idx) {
            AdData adData = (AdData) list.get(idx);
            // Only entries with adType 12 and status 1 load. Each gets a timeout posted for its
            // slot timeout before loading starts.
            if (adData.adType == 12 && adData.status == 1) {
                NoticeAdCandidateListener loader = new NoticeAdCandidateListener(this, groupIndex, startedCount, adData);
                AdBase adBase = new NoticeAdProvider(activity, adData, loader);
                long tmoutDelay = loader.slotConfig.loadTimeout;
                loader.mainHandler.postDelayed(loader, tmoutDelay);
                ++startedCount;
                adBase.startLoad();
            }
        }
        // No eligible entry in this group moves on to the next group recursively.
        if (startedCount <= 0) {
            ++groupIndex;
            loadNext();
        }
    }

    public void loadAd(AdCode adCode) {
        AdLoader.requestConfig(appContext, adCode.getCodeId(), 1, this);
    }

    @Override
    public void deliverResult(String key, AdRequestInfo adRequestInfo) {
        // Each new response restarts from the first group.
        groupIndex = 0;
        groups = adRequestInfo.items;
        loadNext();
    }

    @Override
    public void reportError(String key, int code, String msg) {
        if (listener != null) {
            listener.onError(0, code, msg);
        }
    }
}
