/*
 * Feeds slot-config answers, as JSON strings or ready-made AdResult objects, through
 * AdConfigRequest.parseResponse and checks the AdRequestInfo it returns. The tests cover field
 * mapping, the delay per delayMode, the error codes for bad answers, and when cached groups are
 * served or dropped. ResponseCache is cleared before each test because answers for a slot persist
 * between calls, and the last test relies on that.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlotConfigTest {

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        ResponseCache.INSTANCE.cache.clear();
    }

    /**
     * Builds a request for the slot with an empty parameter map and a SlotRequest naming the slot;
     * any payload that is not an AdResult is wrapped in new AdResult(payload).
     */
    private static AdRequestInfo parse(String slot, Object payload) {
        AdConfigRequest request = new AdConfigRequest(AppContext.context, slot, new HashMap());
        request.adRequest = new SlotRequest();
        request.adRequest.slotId = slot;
        return request.parseResponse(payload instanceof AdResult ? (AdResult) payload : new AdResult(payload));
    }

    @Test
    public void readsModesExpiryTimeoutAndSortedGroups() {
        // An expire of 2 comes out as 120000 ms, so it is read as minutes; fetchTime and state
        // become the timeout and the request mode.
        AdRequestInfo info = parse("s1", "{\"pm\":2,\"sm\":3,\"expire\":2,\"fetchTime\":3000,\"state\":5,"
                + "\"delayMode\":1,\"delay\":3500,\"channel\":\"c9\",\"ts\":7,\"data\":["
                + "[{\"pf\":2,\"pi\":\"g@-1\",\"pr\":-1,\"bt\":1,\"gk\":\"k1\"}],"
                + "[{\"pf\":8,\"pi\":\"low\",\"pr\":100},{\"pf\":3,\"pi\":\"high\",\"pr\":300,\"ai\":\"a3\"}]]}");
        assertEquals(0, info.code);
        assertEquals("success", info.message);
        assertEquals(120000L, info.expireMillis);
        assertEquals(3000L, info.timeoutMs);
        assertEquals(5, info.requestMode);
        assertEquals(2, info.items.size());
        // Within the second group the ads come back highest price first: high (300) before low
        // (100).
        List<AdData> second = (List<AdData>) info.items.get(1);
        assertEquals("high", second.get(0).placementId);
        assertEquals(3, second.get(0).platform);
        assertEquals("a3", second.get(0).appId);
        assertEquals("low", second.get(1).placementId);
        // The response-level pm, sm and channel are copied onto each ad; with delayMode 1 the
        // delay of 3500 comes out as 2000.
        AdData bid = (AdData) ((List) info.items.get(0)).get(0);
        assertEquals(2, bid.primaryMode);
        assertEquals(3, bid.secondaryMode);
        assertEquals(2000, bid.delay);
        assertEquals("c9", bid.channel);
        assertEquals(-1.0, bid.price, 0);
        assertTrue(info.groupKeys.contains("k1"));
    }

    @Test
    public void delayModeRules() {
        // Each row is delayMode, delay and the expected ad delay. Mode -1 gives -1, and modes 0
        // and 2 give 0 whatever the delay. Mode 1 keeps 1500 but turns -5 into 0.
        int[][] cases = {{-1, 500, -1}, {0, 500, 0}, {1, -5, 0}, {1, 1500, 1500}, {2, 1500, 0}};
        for (int[] c : cases) {
            AdRequestInfo info = parse("d", "{\"delayMode\":" + c[0] + ",\"delay\":" + c[1]
                    + ",\"data\":[[{\"pf\":2,\"pi\":\"x\"}]]}");
            assertEquals("mode " + c[0], c[2], ((AdData) ((List) info.items.get(0)).get(0)).delay);
        }
    }

    @Test
    public void badResponsesGiveTheirErrorCodes() {
        // No data gives a config error and an empty data array gives HTTP_SDK_EMPTY. A group that
        // is not an array gives a JSON error, a null result a network error, and AdResult(3, -1,
        // "x") a server-code error.
        assertEquals(AdErrorCode.HTTP_SDK_CONFIG_ERROR.code, parse("e", "{\"pm\":1}").code);
        assertEquals(AdErrorCode.HTTP_SDK_EMPTY.code, parse("e", "{\"data\":[]}").code);
        assertEquals(AdErrorCode.HTTP_JSON_ERROR.code, parse("e", "{\"data\":[1]}").code);
        assertEquals(AdErrorCode.HTTP_NET_ERROR.code, new AdConfigRequest(AppContext.context, "e", null).parseResponse((AdResult) null).code);
        assertEquals(AdErrorCode.HTTP_SERVER_CODE_ERROR.code, parse("e", new AdResult(3, -1, "x")).code);
    }

    @Test
    public void networkErrorsServeTheCachedGroupsAndServerErrorsDropThem() {
        // A good answer for slot c is cached; a later unknown-host failure returns those cached
        // groups as a success.
        parse("c", "{\"ts\":11,\"data\":[[{\"pf\":10,\"pi\":\"cached\"}]]}");
        AdRequestInfo fromCache = parse("c", new AdResult(1, AdErrorCode.HTTP_UNKNOWN_HOST_ERROR.code, "down"));
        assertEquals(0, fromCache.code);
        assertEquals("succeed", fromCache.message);
        assertEquals("cached", ((AdData) ((List) fromCache.items.get(0)).get(0)).placementId);

        AdRequestInfo emptyAnswer = parse("c", "{\"ts\":11,\"data\":[]}");
        assertEquals(AdErrorCode.HTTP_SDK_EMPTY.code, emptyAnswer.code);

        parse("c", "{\"ts\":12,\"data\":[[{\"pf\":10,\"pi\":\"again\"}]]}");
        // The next good answer leaves data in the shared preferences; an AdResult carrying
        // HTTP_SDK_EMPTY then clears them and returns that code.
        assertFalse(AdHelper.prefs.getAll().isEmpty());
        AdRequestInfo dropped = parse("c", new AdResult(2, AdErrorCode.HTTP_SDK_EMPTY.code, "gone"));
        assertEquals(AdErrorCode.HTTP_SDK_EMPTY.code, dropped.code);
        assertTrue(AdHelper.prefs.getAll().isEmpty());
        // Once the cache is dropped, a network error finds nothing to serve and the items are
        // null.
        assertNull(parse("c", new AdResult(1, AdErrorCode.HTTP_NET_ERROR.code, "x")).items);
    }
}
