/*
 * Drives a HostRun over JSON files written into a temporary folder, with one test per ad type.
 * serve writes the init, slot and ads files and initialises the host. load requests slot s through
 * the example listener for a type, then shows, clicks and closes each loaded ad. The assertions
 * read the recorded callback names and the requests the server received, and tearDown stops the
 * host.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each ad type loaded through FusionAdFactory from the stand-in ad server, as a host does it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created by serve; a test that never calls serve leaves it null, which tearDown checks.
     */
    HostRun host;

    // One slot "s" whose groups are the given JSON arrays of entries.
    void serve(String... groups) throws Exception {
        File dir = folder.getRoot();
        Files.writeString(new File(dir, "init.json").toPath(), "{\"apps\":[{\"st\":2,\"ai\":\"g\"}],\"allowedIds\":[0,1]}");
        // Each group string is one JSON array of entries, and the groups are joined into the
        // slot's data list in call order.
        Files.writeString(new File(dir, "slots.json").toPath(),
                "{\"s\":{\"fetchTime\":5000,\"ts\":1,\"data\":[" + String.join(",", groups) + "]}}");
        Files.writeString(new File(dir, "ads.json").toPath(), "{}");
        host = new HostRun(dir, false);
        host.init("app");
    }

    static String entry(int network, int adType, String placement, int price) {
        // A price of -1 also adds bt 1 to the entry, and every other price leaves that key out.
        return "{\"pf\":" + network + ",\"at\":" + adType + ",\"pi\":\"" + placement + "\",\"pr\":" + price
                + (price == -1 ? ",\"bt\":1" : "") + ",\"ai\":\"app\",\"to\":3000,\"ac\":2,\"fmt\":1}";
    }

    List<String> load(String type) throws Exception {
        // Asks for slot s with a count of 2 and returns the host's call log, which holds both load
        // and show-time callbacks.
        host.getAd(ExampleHost.listenerOf(type), "s", 2);
        for (Object ad : host.loaded) {
            host.showClickAndClose(ad);
        }
        return host.calls;
    }

    boolean reported(String event, String placement) throws InterruptedException {
        return host.reported(event, placement);
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void splashBidBeatsTheWaterfallAndIsShownClickedAndClosed() throws Exception {
        // Two groups: a -1-priced entry first and a 200-priced entry second. The report names the
        // first group's placement.
        serve("[" + entry(2, 5, "g@300", -1) + "]", "[" + entry(8, 5, "b@200", 200) + "]");
        List<String> calls = load("splash");
        assertEquals("onSplashAdLoad", calls.get(0));
        assertTrue(calls.containsAll(List.of("onAdShow", "onAdClicked", "onAdClosed")));
        assertTrue(reported("1006", "g@300"));
        assertTrue(reported("click", "g@300"));
    }

    @Test
    public void waterfallTakesTheHigherBidWhenItPaysMore() throws Exception {
        // The only change from the test above is the first placement ending in @100 instead of
        // @300, and the report now names the second group's placement.
        serve("[" + entry(2, 5, "g@100", -1) + "]", "[" + entry(8, 5, "b@200", 200) + "]");
        load("splash");
        assertTrue(reported("1006", "b@200"));
    }

    @Test
    public void everyPlacementWithoutFillEndsInTheSplashNoFillCode() throws Exception {
        // Both entries share one group and both placements end in _nofill, so the load ends in a
        // single onError, and the server receives a request containing 1005.
        serve("[" + entry(2, 5, "g_nofill", 200) + "," + entry(8, 5, "b_nofill", 100) + "]");
        assertEquals(List.of("onError"), load("splash"));
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("1005")));
    }

    @Test
    public void unknownSlotGivesTheConfigError() throws Exception {
        serve("[" + entry(2, 5, "g@1", 200) + "]");
        // The requested slot name differs from s, the only slot served, so the request ends in one
        // onError.
        host.getAd(ExampleHost.listenerOf("splash"), "unknown", 1);
        assertEquals(List.of("onError"), host.calls);
    }

    @Test
    public void bannerLoadsShowsAndClicks() throws Exception {
        serve("[" + entry(2, 1, "gb@300", -1) + "]", "[" + entry(15, 1, "hb@200", 200) + "]");
        List<String> calls = load("banner");
        assertEquals("onBannerAdLoad", calls.get(0));
        assertTrue(calls.containsAll(List.of("onAdShow", "onAdClicked")));
    }

    @Test
    public void interstitialShowsClicksAndCloses() throws Exception {
        serve("[" + entry(2, 2, "gi@250", 250) + "]");
        List<String> calls = load("interstitial");
        assertTrue(calls.containsAll(List.of("onInterstitialAdLoad", "onAdShow", "onAdClicked", "onAdClosed")));
    }

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        serve("[" + entry(2, 4, "gr@300", 300) + "]");
        List<String> calls = load("reward");
        assertTrue(calls.containsAll(List.of("onRewardVideoAdLoad", "onAdShow", "onReward", "onAdClosed")));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() throws Exception {
        serve("[" + entry(8, 8, "bf@200", 200) + "]");
        List<String> calls = load("fullscreen");
        assertTrue(calls.containsAll(List.of("onFullScreenVideoAdLoad", "onAdShow")));
    }

    @Test
    public void nativeLoadsTheCountAsked() throws Exception {
        serve("[" + entry(3, 3, "tn@200", 200) + "]");
        List<String> calls = load("native");
        assertEquals("onNativeAdLoad", calls.get(0));
        // Two wrappers arrive, matching the count of 2 that load passes.
        assertEquals(2, host.loaded.size());
    }

    @Test
    public void nativeExpressRendersShowsAndClicks() throws Exception {
        serve("[" + entry(3, 6, "te@200", 200) + "]");
        List<String> calls = load("express");
        assertTrue(calls.containsAll(List.of("onNativeExpressAdLoad", "onRenderSuccess", "onAdShow", "onAdClicked")));
    }

    @Test
    public void expressVideoMovesToTheNextGroupWhenOneFails() throws Exception {
        // The first group's placement gives no fill, so the load callback comes from the second
        // group.
        serve("[" + entry(2, 7, "gv_nofill", 200) + "]", "[" + entry(8, 7, "bv@200", 200) + "]");
        List<String> calls = load("expressvideo");
        assertEquals("onNativeExpressVideoAdLoad", calls.get(0));
        assertTrue(calls.contains("onAdClicked"));
    }

    @Test
    public void noticeWithoutAServedOwnAdEndsInItsNoMatchCode() throws Exception {
        // Written by hand instead of with entry: it adds st 1 and leaves out fmt and the other
        // fixed keys. With the empty ads.json, the notice load ends in one onError.
        serve("[{\"pf\":1,\"at\":12,\"st\":1,\"pi\":\"own\",\"pr\":1,\"ai\":\"app\",\"to\":3000}]");
        assertEquals(List.of("onError"), load("notice"));
    }

    // The slot "s" with one own-ad (network 1) entry, and the example's own creatives.
    void serveOwn(int adType, String placement) throws Exception {
        serve("[{\"pf\":1,\"at\":" + adType + ",\"pi\":\"" + placement + "\",\"pr\":100,\"ai\":\"app\",\"to\":3000,\"fmt\":2}]");
        // This overwrites the empty ads.json that serve has just written, so REPLACE_EXISTING is
        // needed, or the copy would fail on the existing file.
        Files.copy(new File("example/ads.json").toPath(), new File(folder.getRoot(), "ads.json").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void ownExpressLoadsShowsAndClicksWithItsTracking() throws Exception {
        serveOwn(6, "own_express");
        List<String> calls = load("express");
        assertEquals("onNativeExpressAdLoad", calls.get(0));
        assertTrue(calls.containsAll(List.of("onAdShow", "onAdClicked")));
        // Tracking is matched by request text on the server: one show path and one click path for
        // the creative own-express-1.
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/track/show?ad=own-express-1")));
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/track/click?ad=own-express-1")));
    }

    @Test
    public void ownAdsTheInstallFilterEmptiesEndInAllFiltered() throws Exception {
        serveOwn(5, "own_filtered");
        assertEquals(List.of("onError"), load("splash"));
        // The filter's effect shows in the app_not_installed track for the creative.
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/track/app_not_installed?ad=own-filtered-1")));
        // AdErrorCode.HTTP_SDK_API_WASTED
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("\"errorCode\":\"-1010\"")));
    }
}
