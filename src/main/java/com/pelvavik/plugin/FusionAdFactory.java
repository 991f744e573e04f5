/*
 * Entry points the host calls. init stores the host's settings in AppContext, gives the preloader
 * a new session and starts initialisation on its own thread. getAd chooses a top-level loader from
 * the listener's runtime type, starts it with the AdCode and returns it. getPluginVer returns a
 * fixed version string.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAdListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;
import com.pelvavik.fusionsdk.ads.splash.SplashAdListener;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAdListener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.lang.ref.WeakReference;

/**
 * The plug-in's entry for the host.
 */
public class FusionAdFactory {

    /**
     * The host hands over its context, app id and privacy answers; AppContext keeps them, and the
     * start-up (InitTask: preferences, then the init-config request) runs off the caller's thread.
     */
    public static void init(Context context, String appId, boolean personalized, boolean location, boolean phoneState, boolean wifiState) {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        AppContext.context = appContext != null ? appContext : context;
        AppContext.appId = appId;
        AppContext.personalizedEnabled = personalized;
        // Always the opposite of personalizedEnabled: personalized true stores false here.
        AppContext.limitPersonalAds = !personalized;
        AppContext.locationEnabled = location;
        AppContext.phoneStateEnabled = phoneState;
        AppContext.wifiStateEnabled = wifiState;
        // A preload after the init config runs on the activity the host inits from.
        AdPreloader.getInstance().session = new PreloadSession();
        // Each init replaces any earlier session; only an Activity is kept, weakly, so the
        // preloader does not keep it alive, and any other context stores null.
        AdPreloader.getInstance().session.activityRef = context instanceof Activity ? new WeakReference(context) : null;
        // Started after every field above is set; Thread.start makes those writes visible to
        // InitTask.
        new Thread(new InitTask(), "plugin-init").start();
    }

    public static String getPluginVer() {
        return "1.0.0";
    }

    /**
     * args: {Activity, AdCode, ViewGroup container or null, Integer count or null, listener}. The
     * listener's type chooses the ad type; its top-level loader is created and started with the
     * AdCode, and is returned.
     */
    public static Object getAd(Object[] args) {
        // args must hold at least five elements, or indexing throws; a wrong type in any slot
        // throws ClassCastException, while a null container or listener casts without error.
        Activity activity = (Activity) args[0];
        AdCode adCode = (AdCode) args[1];
        ViewGroup container = (ViewGroup) args[2];
        // A missing or non-Integer count becomes 1; Integer 3 stays 3.
        int count = args[3] instanceof Integer ? (Integer) args[3] : 1;
        Object listener = args[4];
        AdLoader loader = null;
        // The first matching instanceof wins, so a listener implementing both SplashAdListener and
        // BannerAdListener gets a splash loader.
        if (listener instanceof SplashAdListener) {
            loader = new ContainerSplashAdLoader(activity, container, (SplashAdListener) listener);
        } else if (listener instanceof SplashAd2Listener) {
            loader = new SplashAdLoader(activity, (SplashAd2Listener) listener);
        } else if (listener instanceof BannerAdListener) {
            loader = new BannerAdController(activity, (BannerAdListener) listener);
        } else if (listener instanceof InterstitialAdListener) {
            loader = new InterstitialAdController(activity, (InterstitialAdListener) listener);
        } else if (listener instanceof FullScreenVideoAdListener) {
            loader = new FullScreenVideoAdLoader(activity, (FullScreenVideoAdListener) listener);
        } else if (listener instanceof NativeAdListener) {
            loader = new NativeAdController(activity, count, (NativeAdListener) listener);
        } else if (listener instanceof NativeExpressAdListener) {
            loader = new NativeExpressAdController(activity, count, (NativeExpressAdListener) listener);
        } else if (listener instanceof RewardVideoAdListener) {
            loader = new RewardVideoAdLoader(activity, (RewardVideoAdListener) listener);
        } else if (listener instanceof NativeExpressVideoAdListener) {
            // Express-video and notice loaders are started and returned here, not through the
            // shared loader variable below.
            NativeExpressVideoLoader videoLoader = new NativeExpressVideoLoader(activity, (NativeExpressVideoAdListener) listener);
            videoLoader.loadAd(adCode);
            return videoLoader;
        } else if (listener instanceof NoticeAdListener) {
            NoticeAdController noticeLoader = new NoticeAdController(activity, (NoticeAdListener) listener);
            noticeLoader.loadAd(adCode);
            return noticeLoader;
        }
        // An unmatched listener that is not a CommonListener, null included, gets no callback, and
        // null is returned.
        if (loader != null) {
            loader.loadAd(adCode);
        } else if (listener instanceof CommonListener) {
            // Reported with ad type 0 and the code and message of SDK_NO_AD_MATCH.
            AdErrorCode error = AdErrorCode.SDK_NO_AD_MATCH;
            ((CommonListener) listener).onError(0, error.code, error.message);
        }
        return loader;
    }
}
