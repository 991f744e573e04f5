package com.pelvavik.plugin;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: a short host under Robolectric. It starts the stand-in ad server on
 * the JSON files of -Dexample.dir, inits the plug-in, asks FusionAdFactory for an ad of
 * -Dexample.type on slot -Dexample.slot with a listener that prints every callback, then shows,
 * clicks and closes what it gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class ExampleHost {
    static final String[][] TYPES = {
            {"splash", "com.pelvavik.fusionsdk.ads.splash.SplashAdListener"},
            {"splash2", "com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener"},
            {"banner", "com.pelvavik.fusionsdk.ads.banner.BannerAdListener"},
            {"interstitial", "com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener"},
            {"reward", "com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener"},
            {"fullscreen", "com.pelvavik.fusionsdk.ads.video.FullScreenVideoAdListener"},
            {"native", "com.pelvavik.fusionsdk.ads.nativ.NativeAdListener"},
            {"express", "com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener"},
            {"expressvideo", "com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener"},
            {"notice", "com.pelvavik.fusionsdk.ads.notice.NoticeAdListener"},
    };

    static String listenerOf(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        throw new IllegalArgumentException("unknown ad type " + type);
    }

    @Test
    public void run() throws Exception {
        String type = System.getProperty("example.type", "splash");
        HostRun host = new HostRun(new File(System.getProperty("example.dir", "example")), true);
        try {
            host.init(System.getProperty("example.app", "demo_app"));
            host.getAd(listenerOf(type), System.getProperty("example.slot", type + "_demo"), Integer.getInteger("example.count", 2));
            for (Object ad : host.loaded) {
                host.showClickAndClose(ad);
            }
        } finally {
            host.stop();
        }
    }
}
