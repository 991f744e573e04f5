package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.lang.ref.WeakReference;

/**
 * One Kuaishou feed ad of a KsNativeExpressAdLoader, shown as an express view. It registers itself as the
 * SDK's interaction listener and passes events on to the loader's NativeExpressCallback.
 */
public class KuaishouFeedAd extends AbstractExpressAd implements KsFeedAd.AdInteractionListener, AdRequestProvider {
    public final KsNativeExpressAdLoader holder;
    public final Context context;
    public final KsFeedAd feedAd;
    public WeakReference<View> feedViewRef;

    public KuaishouFeedAd(KsNativeExpressAdLoader holder, Context context, KsFeedAd feedAd) {
        this.holder = holder;
        this.context = context;
        this.feedAd = feedAd;
        feedAd.setAdInteractionListener(this);
    }

    @Override
    public int getInteractionType() {
        return KsAdUtils.getInteractionType(feedAd);
    }

    // Each call gets the view from the SDK again and keeps it for click and close reports.
    @Override
    public View getNativeExpressView() {
        View feedView = feedAd.getFeedView(context);
        feedViewRef = new WeakReference<View>(feedView);
        return feedView;
    }

    // There is no separate render step, so success is reported at once.
    @Override
    public void render() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onRenderSuccess(this);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onAdClicked() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            View view = feedViewRef != null ? feedViewRef.get() : null;
            ((NativeExpressCallback) listener).onAdClicked(this, view);
        }
    }

    @Override
    public void onAdShow() {
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdShow(this);
        }
    }

    // A dislike removes the view from its parent and closes the ad.
    @Override
    public void onDislikeClicked() {
        AdUtils.removeFromParent(feedViewRef != null ? feedViewRef.get() : null);
        CommonListener listener = holder.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdClosed(this);
        }
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return holder.adData;
    }
}
