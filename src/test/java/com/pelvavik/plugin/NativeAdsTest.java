/*
 * Each test builds a host in one of two ways: from files that serve writes into a temporary
 * folder, or through HostRun.serving. It requests ads by listener name and drives each loaded ad
 * through showClickAndClose. The checks cover the wrapper's class name, the names of the callbacks
 * the host recorded, the "1006" load report and the error codes. A few tests call network
 * listeners or wrappers directly and record the calls through HostRun.recorder. The host field is
 * stopped after every test.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Native (self-render) and native express ads as a host takes them: the network's wrapper, its
 * fields, the host's view registered, and its events under their own names.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HostRun host;

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    // A host on the slots "<type><network>", each one entry of that network (own ads in format 2).
    void serve(String type, int adType, int... networks) throws Exception {
        File dir = folder.getRoot();
        // Network 1 slots name own ads, so the example ads.json is copied in to supply their
        // content.
        Files.copy(new File("example/ads.json").toPath(), new File(dir, "ads.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.writeString(new File(dir, "init.json").toPath(), "{}");
        StringBuilder slots = new StringBuilder("{");
        for (int n : networks) {
            // Network 0 marks the no-fill slot, which uses network 2 with "p_nofill". Network 1
            // uses the own-ad id "own_<type>", Kuaishou (10) and Klevin (17) take the numeric id
            // "12345", and every other network uses "p@100".
            String placement = n == 0 ? "p_nofill" : n == 1 ? "own_" + type : n == 10 || n == 17 ? "12345" : "p@100";
            // A comma is added before every slot except the first, since only the opening brace
            // precedes the first one. The slot id is "nofill" for network 0 and type plus number
            // otherwise, so type "native" with network 8 gives "native8".
            slots.append(slots.length() > 1 ? "," : "").append("\"").append(n == 0 ? "nofill" : type + n).append("\":{\"fetchTime\":4000,\"ts\":1,\"data\":[[")
                    .append(HostRun.entry(n == 0 ? 2 : n, adType, placement, 100).replace("\"fmt\":1", "\"fmt\":" + (n == 1 ? 2 : 1))).append("]]}");
        }
        Files.writeString(new File(dir, "slots.json").toPath(), slots.append("}").toString());
        host = new HostRun(dir, false);
        // init must run before any getAd on this host.
        host.init("app");
    }

    // The ads of a slot, each shown, clicked and closed: their wrappers' names, then the host's callbacks.
    List<String> run(String type, String slot, int count) throws Exception {
        // Calls, loaded ads and the views in the container are cleared, so the result reflects
        // only this slot.
        host.calls.clear();
        host.loaded.clear();
        host.container.removeAllViews();
        host.getAd(ExampleHost.listenerOf(type), slot, count);
        List<String> out = new ArrayList<>();
        // The loop runs over a copy, so a change to host.loaded while an ad is shown cannot break
        // it.
        for (Object ad : new ArrayList<>(host.loaded)) {
            out.add(ad.getClass().getSimpleName());
            host.showClickAndClose(ad);
        }
        // Wrapper names come first, so with count 1 the element at index 0 is the single ad's
        // class name.
        out.addAll(host.calls);
        return out;
    }

    @Test
    public void everyNetworksNativeAdShowsAndClicksThroughTheViewTheHostRegistered() throws Exception {
        // Each string is the network number followed by the wrapper class name expected for that
        // network.
        String[] wrappers = {"1FusionNativeAd", "2TencentNativeAd", "3TtFeedNativeAd", "8BaiduSelfRenderAd", "10KsNativeAdImpl",
                "14JadNativeAdImpl", "15HuaweiNativeAd", "17KlevinNativeAd", "18TtFeedNativeAd", "19JdNativeAd"};
        // Network 0 adds the "nofill" slot checked after the loop.
        serve("native", 3, 0, 1, 2, 3, 8, 10, 14, 15, 17, 18, 19);
        for (String wrapper : wrappers) {
            // The regex drops everything from the first non-digit on, so "10KsNativeAdImpl" yields
            // 10.
            int n = Integer.parseInt(wrapper.replaceAll("\\D.*", ""));
            List<String> calls = run("native", "native" + n, 1);
            assertEquals(wrapper, n + calls.get(0));
            // The Huawei ad tells no show of its own.
            assertTrue(wrapper + calls, calls.contains("onAdClicked") && (n == 15 || calls.contains("onAdShow")));
            // The load report names the winning entry.
            assertTrue(wrapper, host.reported("1006", "\"platform\":" + n + ",\"adType\":3,\"placementId\""));
        }
        // No fill anywhere: the native picker's own code.
        assertEquals(List.of("onError"), run("native", "nofill", 1));
        // -2003001 is the code the native type gives when no slot fills.
        assertEquals(List.of(-2003001), host.errors);
    }

    // The host lays out the own native ad's video view and gives it its surface: it plays to its end.
    @Test
    public void anOwnNativeVideoAdShownWithItsVideoViewPlaysToItsEnd() throws Exception {
        // Uses the example folder's own config rather than generated files.
        host = new HostRun(new File("example"), false);
        host.init("demo_app");
        host.getAd(ExampleHost.listenerOf("native"), "own_native_video_demo", 1);
        host.showClickAndClose(host.loaded.get(0));
        // The request lines the local server received must include the show, video start and video
        // complete tracking calls for this ad.
        assertTrue(host.server.received.containsAll(List.of("GET /track/show?ad=own-native-video-1",
                "GET /track/video_start?ad=own-native-video-1", "GET /track/video_complete?ad=own-native-video-1")));
    }

    @Test
    public void everyExpressNetworkAndTheWebViewFormatTellRenderShowClickAndCloseUnderTheirNames() throws Exception {
        String[] wrappers = {"1WebViewNativeExpressAd", "2GdtNativeExpressAd", "3TtNativeExpressAdWrapper", "8BaiduNativeAd", "10KuaishouFeedAd",
                "14JadNativeExpressAd", "18TtExpressAdImpl", "19ExpressViewWrapper"};
        // No network 0 is listed here, so no no-fill slot is written.
        serve("express", 6, 1, 2, 3, 8, 10, 14, 18, 19);
        for (String wrapper : wrappers) {
            int n = Integer.parseInt(wrapper.replaceAll("\\D.*", ""));
            List<String> calls = run("express", "express" + n, 1);
            assertEquals(wrapper, n + calls.get(0));
            // An express ad must report render success, show and click, and must never report a
            // render failure.
            assertTrue(wrapper + calls, calls.containsAll(List.of("onRenderSuccess", "onAdShow", "onAdClicked")) && !calls.contains("onRenderFail"));
            assertTrue(wrapper, host.reported("1006", "\"platform\":" + n + ",\"adType\":6,\"placementId\""));
            // Only the GDT wrapper is expected to report a close from showClickAndClose.
            if (n == 2) {
                assertTrue(calls.contains("onAdClosed"));
            }
            if (n == 3) {
                // The user's dislike in the network's view closes the ad.
                Field dislike = TTNativeExpressAd.class.getDeclaredField("dislikeCallback");
                dislike.setAccessible(true);
                ((TTAdDislike.DislikeInteractionCallback) dislike.get(((TtNativeExpressAdWrapper) host.loaded.get(0)).expressAd)).onSelected(0, "", false);
                assertTrue(host.calls.contains("onAdClosed"));
            }
        }
    }

    @Test
    public void expressLoadOutlastingTheSlotsTimeoutEndsInTheLoadErrorCode() throws Exception {
        // The entry's timeout is raised from 3000 to 8000, so the "p_slow" load outlasts the
        // slot's timeout.
        host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(2, 6, "p_slow", 100).replace("\"to\":3000", "\"to\":8000") + "]");
        host.loadWait = 0;
        host.getAd(ExampleHost.listenerOf("express"), "s", 1);
        // Advances the main looper six seconds of virtual time, so the pending timeout fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of(-2004002), host.errors);
    }

    @Test
    public void anAdViewALaterSiblingCoversByAFewPixelsStaysVisibleAndOneCoveredByHalfDoesNot() {
        // setup brings the activity through its lifecycle, so the content view gets laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        View sibling = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        // The sibling starts at x 95 and is added later, so it is drawn over the ad's columns 95
        // to 99: 5 of 100.
        params.leftMargin = 95;
        root.addView(ad, new FrameLayout.LayoutParams(100, 100));
        root.addView(sibling, params);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // With 5% of the ad covered, findVisibleView still returns the ad.
        assertEquals(ad, new AdVisibilityTracker().findVisibleView(0, List.of(ad)));
        // At x 50 the sibling covers columns 50 to 99, half of the ad.
        params.leftMargin = 50;
        // requestLayout makes the new margin take effect on the next looper idle.
        sibling.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new AdVisibilityTracker().findVisibleView(0, List.of(ad)));
    }

    @Test
    public void aWebViewExpressAdsRenderFailureAndRenderTimeoutReachTheHostAsRenderFailures() throws Exception {
        // Only the network 1 slot "express1" is written, which yields the WebView express format.
        serve("express", 6, 1);
        host.getAd(ExampleHost.listenerOf("express"), "express1", 1);
        WebViewNativeExpressAd ad = (WebViewNativeExpressAd) host.loaded.get(0);
        host.calls.clear();
        // The stand-in WebView always renders at once, so its failure and the timeout are called here.
        ad.onRenderFail();
        ad.run();
        // Both the failure and the timeout must reach the host as onRenderFail, once each and in
        // that order.
        assertEquals(List.of("onRenderFail", "onRenderFail"), host.calls);
    }

    // A Baidu app ad's download status change keeps the SDK's progress.
    @Test
    public void baiduDownloadProgressReachesTheAd() throws Exception {
        // The "p_download" placement gives an app download ad.
        host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(8, 3, "p_download@100", 100) + "]");
        host.getAd(ExampleHost.listenerOf("native"), "s", 1);
        host.showClickAndClose(host.loaded.get(0));
        // After show and click, the ad is expected to report a progress of 50.
        assertEquals(50, ((NativeAd) host.loaded.get(0)).getProgress());
    }

    // A JD express render failure before any view ends the load with the SDK's error, on both JD SDKs;
    // once the view is there, a dismissal closes the ad and a render failure is one.
    @Test
    public void jdRenderFailureBeforeAnyViewEndsTheLoad() {
        List<String> calls = new ArrayList<>();
        // The recorder logs each interface call as its name followed by its arguments in brackets,
        // as the expected strings show.
        NativeExpressCallback listener = HostRun.recorder(NativeExpressCallback.class, calls);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The JD SDK path: a render failure with no view yet ends the load with onError for
        // network 14.
        new FeedAdListenerAdapter(new JdFeedAd(activity, new AdData(), null, listener)).onRenderFailure(5, "render");
        JadFeedExpressAd feed = new JadFeedExpressAd(activity, new AdData(), null, listener);
        JadNativeListener jad = new JadNativeListener(feed);
        // The second JD SDK path, with expressAd still unset, must give the same onError.
        jad.onAdRenderFailed(5, "render");
        // Once an express view exists, the listener's events refer to that ad.
        feed.expressAd = new JadNativeExpressAd(feed, new View(activity));
        jad.onAdDismissed();
        jad.onAdRenderFailed(5, "render");
        assertEquals(List.of("onError[14, 5, render]", "onError[14, 5, render]", "onAdClosed[" + feed.expressAd + "]",
                "onRenderFail[" + feed.expressAd + "]"), calls);
    }

    // A failed Baidu express impression reaches the host as a render failure, not as a show.
    @Test
    public void baiduExpressImpressionFailureIsNoShow() throws Exception {
        host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(8, 6, "p@100", 100) + "]");
        host.getAd(ExampleHost.listenerOf("express"), "s", 1);
        ((BaiduNativeAd) host.loaded.get(0)).onADExposureFailed(0);
        // After the load, only onRenderFail may follow; no onAdShow is expected.
        assertEquals(List.of("onNativeExpressAdLoad", "onRenderFail"), host.calls);
    }

    @Test
    public void pangleAdWithoutImagesGivesNoImageUrls() throws Exception {
        host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(3, 3, "p_noimage", 100) + "]");
        host.getAd(ExampleHost.listenerOf("native"), "s", 1);
        // An ad without images must give an empty list, not null.
        assertEquals(List.of(), ((TtFeedNativeAd) host.loaded.get(0)).getImageUrls());
    }

    @Test
    public void klevinVideoPlaysMutedWhenTheHostAsksForMutedAutoPlay() throws Exception {
        // An even Klevin position id gives a video ad.
        host = HostRun.serving(folder.getRoot(), "[" + HostRun.entry(17, 3, "12344", 100) + "]");
        host.getAd(ExampleHost.listenerOf("native"), "s", 1);
        KlevinNativeAd ad = (KlevinNativeAd) host.loaded.get(0);
        // A default VideoOption is set before the video view is requested, and the ad is then
        // expected to be muted.
        ad.setVideoOption(new VideoOption());
        ad.getVideoView();
        assertTrue(ad.klevinAd.mute);
    }
}
