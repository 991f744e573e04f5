/*
 * Tests how PriceCache filters and positions ad groups by a stored price. Each test builds
 * single-ad groups in falling price order, records an entry and price for a slot, then checks
 * filterByPrice and findPricePosition against that list.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceCacheTest {

    /**
     * Builds one single-ad group per price, in the order given, each holding an AdData parsed from
     * JSON that sets only "pr"; head reads back the price of a group's first ad.
     */
    private static List groups(double... heads) throws Exception {
        List list = new ArrayList();
        for (double price : heads) {
            list.add(Collections.singletonList(AdData.parse(new JSONObject().put("pr", price), null)));
        }
        return list;
    }

    private static double head(List groups, int i) {
        return ((AdData) ((List) groups.get(i)).get(0)).price;
    }

    @Test
    public void waterfallStartsTheStateCountAboveTheLastWinningPrice() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        PriceCache cache = new PriceCache();
        List list = groups(500, 300, 200, 100);
        // Before any entry exists for the slot, all 4 groups pass through.
        assertEquals(4, cache.filterByPrice("slot", list).size());

        cache.updateEntry("slot", 1, 60000);
        cache.setPrice("slot", 200);
        // With 200 stored, 3 groups remain and the first is priced 300, one above the 200 group,
        // so only the 500 group is dropped.
        List filtered = cache.filterByPrice("slot", list);
        assertEquals(3, filtered.size());
        assertEquals(300.0, head(filtered, 0), 0);

        // The lower price 150 does not replace the stored 200, as the next assertion shows.
        cache.setPrice("slot", 150);
        assertEquals(200.0, cache.getPrice("slot"), 0);
        // A stored 600 is above every group price, so the full list comes back.
        cache.setPrice("slot", 600);
        assertEquals(4, cache.filterByPrice("slot", list).size());
    }

    @Test
    public void findPricePositionOffsetsTheMatchOrCountsFromTheEnd() throws Exception {
        List list = groups(500, 400, 300, 200, 100);
        PriceCache cache = new PriceCache();
        cache.updateEntry("s", 0, 60000);
        cache.setPrice("s", 250);
        // Prices by index are 500, 400, 300, 200, 100, and 250 falls between indexes 2 and 3; with
        // offset 1 the expected position is 2, and an unknown slot gives -1.
        assertEquals(2, cache.findPricePosition("s", list, 1));
        assertEquals(-1, cache.findPricePosition("none", list, 0));
        PriceCache low = new PriceCache();
        low.updateEntry("s", 0, 60000);
        low.setPrice("s", 50);
        // A price of 50 is below every group, so the position counts from the end of the 5 groups:
        // 4 with offset 0 and 3 with offset 2.
        assertEquals(4, low.findPricePosition("s", list, 0));
        assertEquals(3, low.findPricePosition("s", list, 2));
    }
}
