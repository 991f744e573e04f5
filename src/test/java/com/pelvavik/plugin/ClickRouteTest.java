/*
 * Checks under Robolectric where a click on an own ad leads and how the landing activity behaves.
 * The deep-link tests serve one own banner entry through HostRun and read the host's went list and
 * the server's received requests. The route test calls OwnAdClickController directly and inspects
 * the sent WeChat requests and the started activities. The landing tests build WebAdActivity and
 * drive the two children of its root layout.
 */
package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.pelvavik.fusionsdk.activity.WebAdActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Where a click on an own ad goes: mini-program, deep link or landing page, and the landing page's
 * activity delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickRouteTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDeepLinkIntoAnAbsentAppFallsBackToTheLandingPage() throws Exception {
        File dir = folder.getRoot();
        // The example ads.json and landing page are copied in, and the deep link's target package
        // is not installed here, unlike in the next test.
        Files.copy(new File("example/ads.json").toPath(), new File(dir, "ads.json").toPath());
        Files.createDirectories(new File(dir, "files").toPath());
        Files.copy(new File("example/files/landing.html").toPath(), new File(dir, "files/landing.html").toPath());
        HostRun host = HostRun.serving(dir, "[{\"pf\":1,\"at\":1,\"pi\":\"own_deeplink_absent\",\"pr\":100,\"ai\":\"app\",\"to\":3000}]");
        try {
            host.getAd(ExampleHost.listenerOf("banner"), "s", 1);
            host.showClickAndClose(host.loaded.get(0));
            // The deep-link result carries result 1 and reason 2 here, against result 0 and reason
            // -999 when the app is installed.
            assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/track/deeplink_result?ad=own-deeplink-absent-1&result=1&reason=2")));
            // Exactly one navigation happens, to WebAdActivity with the url extra set to the
            // served landing page. The recorded intent string is the assertion message on failure.
            assertEquals(1, host.went.size());
            assertTrue(host.went.get(0), host.went.get(0).contains(WebAdActivity.class.getName() + ";S.url=" + SdkConstants.BASE_URL + "/files/landing.html"));
            // The page the landing activity's WebView loaded, fetched by the host.
            assertTrue(host.server.received.contains("GET /files/landing.html"));
            // The banner's image is not in this folder: its download is tried once and retried three times.
            assertEquals(4, host.server.received.stream().filter("GET /files/own_image.png"::equals).count());
        } finally {
            host.stop();
        }
    }

    // The deep link's success is told once the host's activity stops as the other app comes up.
    @Test
    public void aDeepLinkIntoAnInstalledAppReportsItsSuccess() throws Exception {
        // Registers the target package so the deep link finds an installed app.
        HostRun.install("com.example.shop");
        File dir = folder.getRoot();
        Files.copy(new File("example/ads.json").toPath(), new File(dir, "ads.json").toPath());
        HostRun host = HostRun.serving(dir, "[{\"pf\":1,\"at\":1,\"pi\":\"own_deeplink\",\"pr\":100,\"ai\":\"app\",\"to\":3000}]");
        try {
            host.getAd(ExampleHost.listenerOf("banner"), "s", 1);
            host.showClickAndClose(host.loaded.get(0));
            assertTrue(host.went.get(0), host.went.get(0).startsWith("com.example.shop://product/42"));
            // Exact request strings are compared here, not substrings, so the query's order and
            // values must match.
            assertTrue(host.server.received.contains("GET /track/deeplink_result?ad=own-deeplink-1&result=0&reason=-999"));
            assertTrue(host.server.received.contains("GET /track/deeplink_success?ad=own-deeplink-1"));
        } finally {
            host.stop();
        }
    }

    // Route 1 tries the WeChat mini-program before the deep link; other routes the deep link first.
    @Test
    public void theRouteTypeChoosesMiniProgramOrDeepLinkFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These statics are set directly because no HostRun is started in this test.
        AppContext.context = app;
        AppContext.wxAppId = "wx_test";
        HostRun.install("com.tencent.mm");
        HostRun.install("com.example.shop");
        // Both routes share every field and differ only in the closing h value, which is appended
        // as 1 or 0.
        String both = "{\"w\":1,\"ck\":\"com.example.shop://p\",\"pn\":\"com.example.shop\",\"an\":\"gh_shop\",\"la\":\"http://localhost/l\",\"h\":";

        // The recorded WeChat requests are cleared before each click, so each assertion sees only
        // that click's requests.
        WXAPIFactory.sentRequests.clear();
        new OwnAdClickController(OwnAdData.fromJson(new JSONObject(both + "1}"))).handleClick(new View(app));
        assertEquals("gh_shop", WXAPIFactory.sentRequests.get(0).userName);
        // With route 1, the mini-program request goes out and no activity is started, so the deep
        // link is not also tried.
        assertNull(shadowOf(app).getNextStartedActivity());

        WXAPIFactory.sentRequests.clear();
        new OwnAdClickController(OwnAdData.fromJson(new JSONObject(both + "0}"))).handleClick(new View(app));
        assertEquals("com.example.shop://p", shadowOf(app).getNextStartedActivity().getDataString());
        // With route 0, the deep link starts an activity and no mini-program request is sent.
        assertTrue(WXAPIFactory.sentRequests.isEmpty());
    }

    @Test
    public void theLandingPageLoadsItsUrlAndItsBackButtonFinishesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAdActivity.class).putExtra(ConfigKeys.urlKey, "http://localhost/page");
        ActivityController<WebAdActivity> page = Robolectric.buildActivity(WebAdActivity.class, intent).setup();
        // The content view's first child is the RootLayout, which holds the WebView at index 0 and
        // the back control at index 1.
        RootLayout root = (RootLayout) ((android.view.ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/page", shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
        root.getChildAt(1).performClick();
        assertTrue(page.get().isFinishing());
    }

    // The landing page asks for an app by logging "Fusion:" and a JSON (landing.html's button); Robolectric's
    // WebView runs no script, so its chrome client is given the message; the download engine fetches the file.
    @Test
    public void theLandingPageConsoleMessageDownloadsTheApp() throws Exception {
        File dir = folder.getRoot();
        Files.createDirectories(new File(dir, "files").toPath());
        // The served folder must hold the apk at files/own_app.apk, the path the console message
        // names.
        Files.copy(new File("example/files/own_app.apk").toPath(), new File(dir, "files/own_app.apk").toPath());
        HostRun host = HostRun.serving(dir);
        try {
            Intent intent = new Intent(host.activity, WebAdActivity.class).putExtra(ConfigKeys.urlKey, SdkConstants.BASE_URL + "/files/landing.html");
            ViewGroup root = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(WebAdActivity.class, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
            // The message goes straight to the chrome client. Its JSON carries the download url, a
            // summary, and a description equal to the string later passed to toApkFileName.
            shadowOf((WebView) root.getChildAt(0)).getWebChromeClient().onConsoleMessage(new ConsoleMessage("Fusion:{\"url\":\"" + SdkConstants.BASE_URL
                    + "/files/own_app.apk\",\"summary\":\"Demo shop\",\"description\":\"com.example.shop\"}", "", 1, ConsoleMessage.MessageLevel.LOG));
            // Lets the queued download work run before the file is read.
            host.settle(1500);
            // The file is expected in the app's external Downloads directory, under the name
            // AdHelper derives from the description value.
            File apk = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AdHelper.toApkFileName("com.example.shop"));
            // Byte-for-byte equality with the served apk shows that the whole file arrived.
            assertArrayEquals(Files.readAllBytes(new File(dir, "files/own_app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        } finally {
            host.stop();
        }
    }
}
