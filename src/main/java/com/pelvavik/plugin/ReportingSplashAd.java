package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;

public abstract class ReportingSplashAd extends BaseSplashAd {
    public View view;

    public boolean loadStarted = false;
    public boolean clickReported = false;

    /**
     * Cooldown type 1 schedules a fixed 1000 delay; type 2 uses a fifth of cdTime, only when
     * cdTime is at least 5000, e.g. 6000 gives 1200.
     */
    public ReportingSplashAd(Context context, AdData adData, TouchRecorderOverlay container, SplashCallback listener) {
        super(context, adData, container, listener);
        AdData data = this.adData;
        if (data != null) {
            ConfigCondition policy = data.condition;
            if (policy != null) {
                int type = policy.getCd();
                if (type == 1) {
                    long cd = 1000;
                    scheduleDelay(cd);
                } else if (type == 2) {
                    long cdTime = policy.getCdTime();
                    if (cdTime >= 5000) {
                        long cd = cdTime / 5;
                        scheduleDelay(cd);
                    }
                }
            }
        }
    }

    @Override
    public View createAdView() {
        return view;
    }

    /**
     * Reports at most once per instance; if ad data or the ad object is missing, the flag stays
     * false so a later call tries again.
     */
    @Override
    public void onPreShow() {
        Object adObject = getAdObject();

        if (!clickReported) {
            AdData data = adData;
            if (data != null && adObject != null) {
                Object[] parameters = { context, data, adObject, 2 };
                AdUtils.dispatchEvent(1, 3, false, new EventLogger(), parameters);

                clickReported = true;
            }
        }
    }

    /**
     * The flag is set before the null checks, so a missing ad object means this event is never
     * sent for this instance.
     */
    @Override
    public void onPostShow() {
        if (!loadStarted) {
            loadStarted = true;
            Object adObject = getAdObject();

            AdData data = adData;
            if (data != null && adObject != null) {
                Object[] parameters = { context, data, getContainer(), getAdContainer(), adObject, 4 };
                AdUtils.dispatchEvent(1, 1, false, new PluginInvoker(), parameters);
            }
        }
    }

    public void scheduleDelay(long interval) {
        if (!destroyed) {
            Math.random();
        }
    }

    @Override
    public NativeAd.UnionType getUnionType() {
        AdData data = adData;
        getAdType();
        return AdDataHelper.toUnionType(data);
    }
}
