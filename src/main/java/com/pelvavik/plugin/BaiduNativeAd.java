/*
 * Wraps a Baidu NativeResponse as an express native ad. The constructor builds a FeedNativeView
 * from the response and registers its container for interaction, with this object as the listener.
 * Baidu's exposure, exposure-failure and click callbacks go to the holder's listener as show,
 * render-fail and click events, and render reports success at once. The holder supplies the
 * listener, source type and request data, so each event reaches whatever listener the holder has
 * when it fires.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.pelvavik.fusionsdk.ads.CommonListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaiduNativeAd extends AbstractExpressAd implements NativeResponse.AdInteractionListener, AdRequestProvider
{
    public final BaiduFeedAd holder;
    public final NativeResponse response;
    public final FeedNativeView feedView;
    public WeakReference viewRef;

    public BaiduNativeAd(BaiduFeedAd holder, Context context, NativeResponse response)
    {
        this.holder = holder;
        this.response = response;
        this.feedView = new FeedNativeView(context);
        this.feedView.setAdData((XAdNativeResponse) response);
        RelativeLayout containerView = this.feedView.getContainerView();
        ArrayList clickViews = new ArrayList();
        clickViews.add(containerView);
        // The container is both the registered view and the only clickable view, so impressions
        // and clicks on it reach the callbacks below.
        response.registerViewForInteraction(containerView, clickViews, null, this);
    }

    @Override
    public View getNativeExpressView()
    {
        FeedNativeView view = null;
        WeakReference ref = this.viewRef;
        if (ref != null)
            view = (FeedNativeView) ref.get();

        // feedView is a final strong field, so the weak reference cannot clear while this object
        // lives; this branch runs only on the first call, when viewRef is still null.
        if (view == null)
        {
            this.viewRef = new WeakReference(this.feedView);
            view = (FeedNativeView) this.viewRef.get();
        }

        return view;
    }

    public void render()
    {
        // No render step runs here, so success is reported to the listener straight away.
        CommonListener listener = this.holder.listener;
        if (listener != null)
            ((NativeExpressCallback) listener).onRenderSuccess(this);

    }

    public void onAdUnionClick()
    {
    }

    @Override
    public double getEcpm()
    {
        String ecpmLevel = this.response.getECPMLevel();
        double ecpm;
        // Blank or null levels give 0; otherwise the trimmed text is parsed, e.g. " 12.5 " gives
        // 12.5.
        if (ecpmLevel != null && !TextUtils.isEmpty(ecpmLevel.trim()))
            ecpm = Double.parseDouble(ecpmLevel.trim());
        else
            ecpm = 0.0D;

        return ecpm;
    }

    public void destroy()
    {
    }

    @Override
    public int getSourceType()
    {
        return this.holder.sourceType;
    }

    public void onADExposed()
    {
        CommonListener listener = this.holder.listener;
        if (listener != null)
            ((NativeExpressCallback) listener).onAdShow(this);

    }

    public void onADExposureFailed(int errorCode)
    {
        CommonListener listener = this.holder.listener;
        // A failed exposure is reported as a render failure, and errorCode is not passed on.
        if (listener != null)
            ((NativeExpressCallback) listener).onRenderFail(this);

    }

    public void onAdClick()
    {
        CommonListener listener = this.holder.listener;
        // The click event carries the view returned by getNativeExpressView, which is always
        // feedView.
        if (listener != null)
            ((NativeExpressCallback) listener).onAdClicked(this, this.getNativeExpressView());

    }

    public void onADStatusChanged()
    {
    }

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return holder.adData;
    }
}
