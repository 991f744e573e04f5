/*
 * Runs the plugin against a local StandInAdServer. It checks that event reports are posted and
 * removed from the store, that init downloads and starts the sub-module and hands it the probed
 * server URL, and that a downloaded sub-module is checked by md5. It also checks that the init
 * config's delayed preload depends on the host version, and that a data request is posted. setUp
 * serves JSON files from a temporary folder on the port of SdkConstants.BASE_URL. Tests that use
 * HostRun stop that server first, then store the HostRun's server in the field so tearDown stops
 * it.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvavik.adserver.StandInAdServer;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportAndSubModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Swapped for a HostRun's server in the tests that run one, so tearDown stops the server that
     * is running.
     */
    StandInAdServer server;
    File plugin;

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        File dir = folder.getRoot();
        // The three config files start as empty JSON objects; the preload test rewrites init.json.
        for (String name : new String[]{"init.json", "slots.json", "ads.json"}) {
            Files.writeString(new File(dir, name).toPath(), "{}");
        }
        // The sub-module holds known text, so the md5 test can compare the downloaded copy's bytes
        // and its md5.
        plugin = folder.newFile("sub.jar");
        Files.writeString(plugin.toPath(), "sub-module bytes");
        // The server takes its port from BASE_URL, so plugin code that calls that URL reaches it.
        server = new StandInAdServer(URI.create(SdkConstants.BASE_URL).getPort(), new File(dir, "init.json"),
                new File(dir, "slots.json"), new File(dir, "ads.json"), dir, plugin).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void queuedReportsAreSentWhenOnlineAndLeaveTheTable() throws Exception {
        AdData adData = AdData.parse(new JSONObject().put("pf", 2).put("pi", "p1"), null);
        // The report carries event 1006 with an extra elapsedTime field; the test below waits for
        // it to leave the sync manager's store.
        AdHelper.reportAdEvent(AppContext.context, 1006, adData, Map.of("elapsedTime", 12));
        NetworkSyncManager manager = AdExecutor.getInstance().syncManager;
        // Polls every 50 ms for up to 5 seconds; the assertions then require both the POST and an
        // empty table.
        long end = System.currentTimeMillis() + 5000;
        while (manager.store.query(10).size() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(server.received.stream().anyMatch(r -> r.startsWith("POST /report") && r.contains("\"event\":\"1006\"")
                && r.contains("\"placementId\":\"p1\"") && r.contains("\"elapsedTime\":12")));
        assertEquals(0, manager.store.query(10).size());
    }

    @Test
    public void initDownloadsChecksAndStartsTheSubModuleAndTheServerProbeGivesItTheUrl() throws Exception {
        // Stops the setUp server before HostRun runs init; afterwards the checks use the HostRun's
        // server.
        server.stop();
        HostRun host = new HostRun(folder.getRoot(), false);
        try {
            host.init("app");
            assertTrue(host.server.received.stream().anyMatch(r -> r.startsWith("GET /plugin/file")));
            assertTrue(PluginInitializer.initialized);
            // init leaves a positive value in the system property pelvavik.submodule.start, which
            // is read here with 0 as the default.
            assertTrue(Integer.getInteger("pelvavik.submodule.start", 0) > 0);
            // The probe of the ad server answered: its URL is what the sub-module is handed.
            assertEquals(SdkConstants.BASE_URL, LogCenter.center.getString(2));
        } finally {
            host.stop();
            server = host.server;
        }
        // With the server stopped, a direct probe of BASE_URL leaves null where the URL was
        // stored.
        new UrlMonitorTask(SdkConstants.BASE_URL, new StatusReporter(LogCenter.center)).run();
        assertNull(LogCenter.center.getString(2));
    }

    @Test
    public void theSubModuleIsKeptOnlyWhenItsMd5Matches() throws Exception {
        PluginInitializer initializer = new PluginInitializer();
        SubModuleFileInfo item = new SubModuleFileInfo();
        item.url = SdkConstants.BASE_URL + "/plugin/file";
        File target = new File(folder.getRoot(), "cache/sub");
        item.md5 = "0123456789abcdef0123456789abcdef";
        // A 32-digit md5 that does not match the served file makes downloadFile return false and
        // leaves no file at the target.
        assertFalse(initializer.downloadFile(target, item));
        assertFalse(target.exists());
        // With the real md5 of the served file, the download is kept with its exact bytes.
        item.md5 = AdHelper.md5OfFile(plugin);
        assertTrue(initializer.downloadFile(target, item));
        assertEquals("sub-module bytes", Files.readString(target.toPath()));
    }

    @Test
    public void aPreloadOfTheInitConfigRequestsItsSlotAfterItsDelayFromHostVersion2937() throws Exception {
        // init.json now lists one preload entry, for code pre with delay 300.
        Files.writeString(new File(folder.getRoot(), "init.json").toPath(), "{\"preload\":[{\"codeId\":\"pre\",\"delay\":300}]}");
        server.stop();
        // Version 2936 is one below 2937: init must not request the pre slot, and the preloader
        // session still reports preloading afterwards.
        System.setProperty("fusionsdk.version", "2936");
        HostRun old = new HostRun(folder.getRoot(), false);
        try {
            old.init("app");
        } finally {
            old.stop();
            // Cleared in finally, so the second run and later tests do not see the version
            // override.
            System.clearProperty("fusionsdk.version");
        }
        assertFalse(old.server.received.stream().anyMatch(r -> r.contains("/slot") && r.contains("pre")));
        assertTrue(AdPreloader.getInstance().session.preloading);
        // With no override, the second run requests the pre slot and the session stops preloading.
        HostRun host = new HostRun(folder.getRoot(), false);
        try {
            host.init("app");
            assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/slot") && r.contains("pre")));
            assertFalse(AdPreloader.getInstance().session.preloading);
        } finally {
            host.stop();
            server = host.server;
        }
    }

    @Test
    public void aDataRequestPostsTheAdJsonWithItsPosition() throws Exception {
        AdData adData = AdData.parse(new JSONObject().put("pf", 2).put("pi", "p1"), null);
        // execute posts to /data, and the position 3 given to the constructor appears in the JSON
        // body.
        new DataRequestAdapter(AppContext.context, 3, adData, null).execute();
        assertTrue(server.received.stream().anyMatch(r -> r.startsWith("POST /data") && r.contains("\"position\":3")));
    }
}
