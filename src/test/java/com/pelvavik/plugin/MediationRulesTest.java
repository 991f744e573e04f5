/*
 * Each test serves one or more waterfall groups built from HostRun.entry(network, adType,
 * placement, price) and asks for an ad on slot "s". It then checks which placement the loaded
 * report "1006" names, what the host was called with first, or which error codes it got. A
 * placement ending in "_nofill" fails to fill, and prices of -1 mark bidding entries. After each
 * test, the host is stopped.
 */
package com.pelvavik.plugin;

import static com.pelvavik.plugin.HostRun.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The waterfall's order inside a group and from group to group, the bidding winner and its second
 * price, and the total timeout, through a splash load.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept in a field so that tearDown can stop whichever host the test created last.
     */
    HostRun host;

    @After
    public void tearDown() {
        // The host stays null when a test fails before serving.
        if (host != null) {
            host.stop();
        }
    }

    /**
     * Each argument is one group's JSON array, given in waterfall order.
     */
    void loadSplash(String... groups) throws Exception {
        host = HostRun.serving(folder.getRoot(), groups);
        host.getAd(ExampleHost.listenerOf("splash"), "s", 1);
    }

    @Test
    public void theFirstEntryOfAGroupWinsWhenItFills() throws Exception {
        // Both entries sit in one group; the first one listed fills, so the second entry is never
        // reported.
        loadSplash("[" + entry(15, 5, "h@300", 300) + "," + entry(8, 5, "b@200", 200) + "]");
        assertTrue(host.reported("1006", "h@300"));
        assertFalse(host.reported("1006", "b@200"));
    }

    @Test
    public void aFailedEntryHandsOnToTheNextOneOfItsGroup() throws Exception {
        loadSplash("[" + entry(15, 5, "h_nofill", 300) + "," + entry(8, 5, "b@200", 200) + "]");
        assertTrue(host.reported("1006", "b@200"));
    }

    @Test
    public void aFailedGroupHandsOnToTheNextGroup() throws Exception {
        loadSplash("[" + entry(15, 5, "h_nofill", 300) + "]", "[" + entry(8, 5, "b@200", 200) + "]");
        // A failed group does not reach the host as an error: the first call is still the load
        // callback.
        assertEquals("onSplashAdLoad", host.calls.get(0));
        assertTrue(host.reported("1006", "b@200"));
    }

    @Test
    public void aLastGroupPricedMinusTwoIsTheFallbackWhenTheWaterfallFails() throws Exception {
        // The second group's entry has price -2 rather than a waterfall price.
        loadSplash("[" + entry(15, 5, "h_nofill", 300) + "]", "[" + entry(8, 5, "b@200", -2) + "]");
        assertEquals("onSplashAdLoad", host.calls.get(0));
        assertTrue(host.reported("1006", "b@200"));
    }

    @Test
    public void expressVideoTakesTheLowestIndexThatLoads() throws Exception {
        // Three express video entries on networks 2, 8 and 3. The first fails, and the test
        // expects exactly one ad, the Baidu one at the lowest index that loads, even though the
        // third entry could also fill.
        host = HostRun.serving(folder.getRoot(), "[" + entry(2, 7, "g_nofill", 100) + "," + entry(8, 7, "b@100", 100) + ","
                + entry(3, 7, "t@100", 100) + "]");
        host.getAd(ExampleHost.listenerOf("expressvideo"), "s", 1);
        assertEquals("BaiduFeedVideoAd", host.loaded.get(0).getClass().getSimpleName());
        assertEquals(1, host.loaded.size());
        // The loaded report (1006) names the entry that loaded (the load report 1004 adds its time).
        assertTrue(host.reported("1006", "\"placementId\":\"b@100\"}"));
    }

    @Test
    public void theHighestBidWinsAndIsToldTheSecondPrice() throws Exception {
        // The field is static, so it is reset before the test; otherwise a value left by an
        // earlier load could satisfy the check.
        com.baidu.mobads.sdk.api.SplashAd.lastBiddingSuccess = null;
        // Both entries bid (price -1). The 500 bid wins, and the winner is told the loser's 300.
        loadSplash("[" + entry(2, 5, "g@300", -1) + "," + entry(8, 5, "b@500", -1) + "]");
        assertTrue(host.reported("1006", "b@500"));
        assertEquals("300", com.baidu.mobads.sdk.api.SplashAd.lastBiddingSuccess);
        // The host is stopped here because loadSplash replaces the field, and tearDown would then
        // stop only the second host.
        host.stop();

        // A waterfall price between the two bids is the price the winner beat.
        com.baidu.mobads.sdk.api.SplashAd.lastBiddingSuccess = null;
        // With a waterfall entry at 400 between the bids of 300 and 500, the second price the
        // winner is told becomes 400.
        loadSplash("[" + entry(2, 5, "g@300", -1) + "," + entry(8, 5, "b@500", -1) + "]", "[" + entry(15, 5, "h@400", 400) + "]");
        assertTrue(host.reported("1006", "b@500"));
        assertEquals("400", com.baidu.mobads.sdk.api.SplashAd.lastBiddingSuccess);
    }

    @Test
    public void theTotalTimeoutEndsALoadThatNoNetworkAnswers() throws Exception {
        host = HostRun.serving(folder.getRoot(), "[" + entry(8, 5, "b_silent", 300) + "]");
        // The slot config is rewritten so that its fetchTime is 500, with a "b_silent" entry that
        // never answers.
        java.nio.file.Files.writeString(new java.io.File(folder.getRoot(), "slots.json").toPath(),
                "{\"s\":{\"fetchTime\":500,\"ts\":1,\"data\":[[" + entry(8, 5, "b_silent", 300) + "]]}}");
        host.getAd(ExampleHost.listenerOf("splash"), "s", 1);
        // The total timeout must give exactly one error, -2006002, and no other.
        assertEquals(List.of(-2006002), host.errors);
    }

    @Test
    public void aSlotWhoseGroupIsEmptyEndsInNoAdMatch() throws Exception {
        // A single empty group makes the load end in SDK_NO_AD_MATCH.
        loadSplash("[]");
        assertEquals(List.of(AdErrorCode.SDK_NO_AD_MATCH.code), host.errors);
    }
}
