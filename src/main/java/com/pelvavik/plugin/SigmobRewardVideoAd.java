/*
 * Loads and shows one Sigmob rewarded video. requestAd requires appId to contain a comma,
 * initializes the SDK with it, builds the request from the placement and user ids, and registers a
 * dynamic proxy as the SDK listener before calling loadAd. Each listener call then reaches
 * SigmobRewardVideoListener through ProxyInvocationHandler and then callForwarder, which finds the
 * method by reflection. showAd plays only once the SDK says the ad is ready, and getAdObject
 * exposes the SDK ad itself.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Sigmob rewarded video (network 12). The SDK gets a proxy listener (ProxyInvocationHandler),
 * whose calls callForwarder passes on to SigmobRewardVideoListener.
 */
public class SigmobRewardVideoAd extends BaseRewardVideoAd {
    public WindRewardVideoAd rewardVideoAd;
    public final CallForwarder callForwarder = new CallForwarder(new SigmobRewardVideoListener(this));

    public SigmobRewardVideoAd(Context context, AdData adData, RewardVideoCallback rewardListener) {
        super(context, adData, rewardListener);
    }

    @Override
    public void requestAd() {
        // appId holds "appId,appKey" for Sigmob.
        String adKey = adData.appId;
        // Without a comma the request ends here, before init: no error reaches the listener and
        // rewardVideoAd keeps its earlier value, which may be null.
        if (!adKey.contains(",")) {
            return;
        }
        AdInitializer.initSigmob(context, adKey);
        WindRewardAdRequest request = new WindRewardAdRequest(adData.placementId, adData.userId, null);
        rewardVideoAd = new WindRewardVideoAd(request);
        WindRewardVideoAdListener listener = (WindRewardVideoAdListener) Proxy.newProxyInstance(
                WindRewardVideoAdListener.class.getClassLoader(),
                new Class[]{WindRewardVideoAdListener.class}, new ProxyInvocationHandler(this));
        // The listener is attached before loadAd, so it is in place when load results arrive.
        rewardVideoAd.setWindRewardVideoAdListener(listener);
        rewardVideoAd.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        // If the load has not finished, or requestAd returned early, this does nothing and sends
        // no event.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            // An empty options map is passed, so no extra show parameters go to the SDK.
            rewardVideoAd.show(new HashMap<String, String>());
        }
    }

    @Override
    public int getAdType() {
        // This is the same network number that the listener puts in its error reports.
        return 12;
    }

    @Override
    public Object getAdObject() {
        return rewardVideoAd;
    }

    /**
     * Runs each listener call on the adapter, so a method the SDK adds later is simply not found.
     */
    public static class CallForwarder {
        public final SigmobRewardVideoListener adapter;

        public CallForwarder(SigmobRewardVideoListener adapter) {
            this.adapter = adapter;
        }

        /**
         * Finds a public method on the adapter with the interface method's name and parameter
         * types, then invokes it with the proxy's args. A missing match throws
         * NoSuchMethodException to the caller, an exception inside the adapter arrives wrapped in
         * InvocationTargetException, and any return value is dropped.
         */
        public void handle(Method method, Object[] args) throws Exception {
            adapter.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(adapter, args);
        }
    }
}
