package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each ad type's picker builds the right network's candidate: every network a type supports loads
 * through its stand-in, is shown, clicked and run to its end with the type's callbacks reaching the
 * host, and a slot without fill ends in the type's own error code.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChoiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static final String[] SPLASH = {"onAdShow", "onAdClicked", "onAdClosed"};
    static final String[] INTERSTITIAL = {"onAdShow", "onAdClicked", "onAdClosed"};
    static final String[] SHOWN = {"onAdShow", "onAdClicked"};

    // type, its ad format, the networks that serve it, its no-fill code, and the callbacks a shown,
    // clicked and finished ad gives the host (a|b: either).
    static final Object[][] TYPES = {
            {"splash", 5, new int[]{2, 3, 8, 10, 12, 13, 14, 15, 17, 18, 19}, -2006001, SPLASH},
            {"splash2", 5, new int[]{2, 3, 8, 10, 12, 13, 14, 15, 17, 18, 19}, null, SPLASH},
            {"banner", 1, new int[]{2, 3, 13, 14, 15, 18, 19}, -2001003, SHOWN},
            {"interstitial", 2, new int[]{2, 3, 8, 10, 12, 14, 15, 17, 18, 19}, -2002001, INTERSTITIAL},
            // the full-screen-video flavour of interstitials (sub-format 6)
            {"interstitial", 2 | 6 << 8, new int[]{2, 3, 10, 18}, null, INTERSTITIAL},
            {"reward", 4, new int[]{2, 3, 8, 10, 12, 13, 15, 17, 18}, null,
                    new String[]{"onAdShow", "onAdClicked", "onVideoComplete", "onReward", "onAdClosed"}},
            {"fullscreen", 8, new int[]{3, 8, 10, 12, 18}, null,
                    new String[]{"onAdShow", "onAdClicked", "onVideoComplete|onSkippedVideo", "onAdClosed"}},
            {"native", 3, new int[]{2, 3, 8, 10, 14, 15, 17, 18, 19}, null, SHOWN},
            {"express", 6, new int[]{2, 3, 8, 10, 14, 18, 19}, -2004001, SHOWN},
            {"expressvideo", 7, new int[]{2, 3, 8, 10}, -2007001,
                    new String[]{"onAdShow", "onAdClicked", "onVideoAdStartPlay", "onVideoAdComplete"}},
    };

    // Callbacks the plug-in sets no listener for, so no stand-in can bring them, keyed "type+format on
    // network: call": BaiduFeedVideoAd (Baidu express video) forwards no show; the iQiyi banner
    // (QyBannerAd, QyBannerListener) has no show or click listener; the Pangle interstitial
    // (TTInteractionExpressAd, ExpressInteractionCallback) hears no close, the Huawei native ad
    // (HuaweiNativeAd) no show.
    static final List<String> NO_LISTENER = List.of("expressvideo7 on 8: onAdShow", "banner1 on 13: onAdShow", "banner1 on 13: onAdClicked",
            "interstitial2 on 3: onAdClosed", "native3 on 15: onAdShow");

    // The ad format in the low byte, a sub-format above it.
    static String slot(int network, int format, String placement) {
        return "{\"fetchTime\":4000,\"ts\":1,\"data\":[[{\"pf\":" + network + ",\"at\":" + (format & 0xff) + ",\"pat\":" + (format >> 8)
                + ",\"pi\":\"" + placement
                + "\",\"pr\":100,\"ai\":\"a,b\",\"ak\":\"a,b\",\"to\":3000,\"ac\":1,\"fmt\":1}]]}";
    }

    @Test
    public void everyNetworkOfEveryTypeLoadsShowsAndNoFillGivesTheTypesCode() throws Exception {
        File dir = folder.getRoot();
        Map<String, String> slots = new LinkedHashMap<>();
        for (Object[] type : TYPES) {
            for (int network : (int[]) type[2]) {
                // Kuaishou and Klevin take numeric placement ids.
                slots.put(type[0] + "" + type[1] + network, slot(network, (Integer) type[1], network == 10 || network == 17 ? "12345" : "p@100"));
            }
            slots.put(type[0] + "_nofill", slot(2, (Integer) type[1], "p_nofill"));
        }
        StringBuilder json = new StringBuilder("{");
        slots.forEach((id, config) -> json.append(json.length() > 1 ? "," : "").append('"').append(id).append("\":").append(config));
        Files.writeString(new File(dir, "slots.json").toPath(), json.append('}').toString());
        Files.writeString(new File(dir, "init.json").toPath(), "{}");
        Files.writeString(new File(dir, "ads.json").toPath(), "{}");
        HostRun host = new HostRun(dir, false);
        try {
            host.init("app");
            List<String> missing = new ArrayList<>();
            for (Object[] type : TYPES) {
                String listener = ExampleHost.listenerOf((String) type[0]);
                for (int network : (int[]) type[2]) {
                    host.calls.clear();
                    host.container.removeAllViews();
                    host.getAd(listener, type[0] + "" + type[1] + network, 1);
                    assertEquals(type[0] + " on network " + network, true, !host.calls.isEmpty() && host.calls.get(0).endsWith("Load"));
                    host.showClickAndClose(host.loaded.get(host.loaded.size() - 1));
                    for (String call : (String[]) type[4]) {
                        String miss = type[0] + "" + type[1] + " on " + network + ": " + call;
                        if (Arrays.stream(call.split("\\|")).noneMatch(host.calls::contains) && !NO_LISTENER.contains(miss)) {
                            missing.add(miss);
                        }
                    }
                }
                if (type[3] != null) {
                    host.errors.clear();
                    host.getAd(listener, type[0] + "_nofill", 1);
                    assertEquals(type[0] + " without fill", type[3], host.errors.get(0));
                }
            }
            assertEquals(List.of(), missing);
        } finally {
            host.stop();
        }
    }

    // A Kuaishou splash that gives no view, with no container for the fallback, ends in an error.
    @Test
    public void kuaishouSplashThatCannotShowEndsInAnError() {
        List<String> calls = new ArrayList<>();
        SplashCallback listener = HostRun.recorder(SplashCallback.class, calls);
        new KsSplashLoadListener(new KsSplashAd(Robolectric.buildActivity(Activity.class).get(), new AdData(), null, listener))
                .onSplashScreenAdLoad(null);
        assertEquals(List.of("onError[10, 10100001, fail]"), calls);
    }

    @Test
    public void gdtPersonalisedAdsTurnedOffGivesTheSdkItsOffState() {
        new PersonalizedAdsSetting().setPersonalizedEnabled(false);
        assertEquals(1, GlobalSetting.personalizedState);
    }

    @Test
    public void destroyedHuaweiBannerDestroysItsSdkView() throws Exception {
        HostRun host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(15, 1, "p@100", 100) + "]");
        try {
            host.getAd(ExampleHost.listenerOf("banner"), "s", 1);
            HuaweiBannerAd ad = (HuaweiBannerAd) host.loaded.get(0);
            PPSBannerView view = ad.bannerView;
            ad.destroy();
            assertEquals(true, view.destroyed);
        } finally {
            host.stop();
        }
    }
}
