/*
 * Feeds the init config callback one JSON config and checks its effects on shared static state:
 * the app context is marked loaded, each network entry with a usable type is initialized with its
 * app id, the allowed ids end up as 1 and 7, and the slot item "feed" is registered. A second test
 * expects parsing of non-JSON text to return null.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitConfigTest {

    @Test
    public void initConfigInitsEachListedNetworkAndKeepsSlotsAndNetworks() {
        AppContext.context = RuntimeEnvironment.getApplication();
        // The id 7 set here also appears in the config's allowedIds list.
        AppContext.allowedIds = new int[]{7};
        // The items are applied once per process; a host run earlier in it may have applied them.
        SlotItemRegistry.instance.loaded = false;
        // Three app entries: types 2 and 15 carry app ids, and type 0 is the one expected to stay
        // uninitialized.
        new InitConfigCallback(AppContext.context).onResult("{\"loaded\":true,"
                + "\"apps\":[{\"st\":2,\"ai\":\"gdt-app\",\"an\":\"Demo\"},{\"st\":15,\"ai\":\"hw-app\"},{\"st\":0,\"ai\":\"bad\"}],"
                + "\"slots\":[{\"name\":\"feed\",\"weight\":3}],\"allowedIds\":[1,7]}");
        assertTrue(AppContext.loaded);
        assertEquals("gdt-app", AdInitializer.initialized.get(2));
        assertEquals("hw-app", AdInitializer.initialized.get(15));
        assertNull(AdInitializer.initialized.get(0));
        // Sorting a clone leaves the shared static array in its own order; the check then ignores
        // order.
        int[] ids = AppContext.allowedIds.clone();
        Arrays.sort(ids);
        assertArrayEquals(new int[]{1, 7}, ids);
        assertTrue(SlotItemRegistry.instance.itemMap.containsKey("feed"));
    }

    @Test
    public void unreadableInitConfigGivesNoConfig() {
        assertNull(InitConfigCallback.parse(RuntimeEnvironment.getApplication(), "not json"));
        // An empty string, like non-JSON text, must give null rather than throw.
        assertNull(InitConfigCallback.parse(RuntimeEnvironment.getApplication(), ""));
    }
}
