/*
 * Converts feed SDK load results into NativeExpressCallback calls with source code 10, wrapping
 * each non-null KsFeedAd in a KuaishouFeedAd tied to the holder and its context.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.ArrayList;
import java.util.List;

public class KuaishouFeedListener implements KsLoadManager.FeedAdListener {
    public final KsNativeExpressAdLoader holder;

    public KuaishouFeedListener(KsNativeExpressAdLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String msg) {
        CommonListener listener = holder.listener;
        // The SDK's own code and message are passed through unchanged.
        if (listener != null) {
            ((NativeExpressCallback)listener).onError(10, code, msg);
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> feedList) {
        // Null or empty input is reported as SDK_NO_AD_MATCH, not as an empty success.
        if (feedList != null && feedList.size() > 0) {
            List ads = new ArrayList();
            for(int i = 0; i < feedList.size(); ++i) {
                KsFeedAd feedAd = feedList.get(i);
                // Null entries are skipped, so [null, null] still reaches onAdLoaded, with an
                // empty list and no error.
                if (feedAd != null) {
                    ads.add(new KuaishouFeedAd(holder, holder.context, feedAd));
                }
            }

            CommonListener listener = holder.listener;
            if (listener != null) {
                ((NativeExpressCallback)listener).onAdLoaded(holder, ads);
            }
            return;
        }

        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback)listener).onError(10,
                    AdErrorCode.SDK_NO_AD_MATCH.code,
                    AdErrorCode.SDK_NO_AD_MATCH.message);
        }
    }
}
