package com.pelvavik.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The own download ad of the example, clicked on the host: download, notification, install and
 * its reports, the confirm dialog, a failed download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static final String APK = "application/vnd.android.package-archive";
    HostRun host;

    Object load(String slot) throws Exception {
        host = new HostRun(new File("example"), false);
        host.init("demo_app");
        host.getAd(ExampleHost.listenerOf("native"), slot, 1);
        return host.loaded.get(0);
    }

    List<String> statuses() {
        return host.calls.stream().filter(c -> c.startsWith("status ")).collect(Collectors.toList());
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void clickDownloadsTheApkShowsItsProgressInstallsAndReports() throws Exception {
        Object ad = load("own_download_demo");
        host.installs = "com.example.ownapp";
        host.showClickAndClose(ad);
        assertEquals(List.of("status 0", "status 4", "status 4", "status 8", "status 1"), statuses());
        File apk = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AdHelper.toApkFileName("com.example.ownapp"));
        assertArrayEquals(Files.readAllBytes(new File("example/files/own_app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        assertTrue(host.calls.contains("notification [Own app][47/47][处理中][47 B/47 B][立即安装]"));
        assertTrue(host.calls.contains("started " + APK));
        assertTrue(host.reported("4000", "own_download") && host.reported("5000", "own_download"));
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("/track/install_end?ad=own-download-1")));
    }

    // The dialog-first route (OwnAdClickController.onAdClick) with the download flag of the
    // response's extra set: the first click asks and downloads on confirm; once the download
    // exists, a click goes on without asking (here: to the install).
    @Test
    public void theDownloadIsConfirmedOnceThenClicksGoOn() throws Exception {
        OwnNativeAd ad = (OwnNativeAd) ((FusionNativeAd) load("own_download_demo")).nativeAd;
        ad.adData.adExtra.downloadFlag = 1;
        ad.clickController.onAdClick(host.container, ad.loader.config);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Own app", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(1000);
        assertEquals(TaskState.COMPLETED, DownloadUtils.getDownloadStatus(AppDownloadManagerHolder.instance.toDownloadTask(ad.clickController.downloadTask)));
        ad.clickController.onAdClick(host.container, ad.loader.config);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(APK, shadowOf(host.activity.getApplication()).getNextStartedActivity().getType());
    }

    // A tap on the notification's status button (its own PendingIntent, through the receiver the
    // plug-in registers) pauses the running download, the engine's cancel; a second tap resumes it
    // to its end. The notification has no other cancel.
    @Test
    public void theNotificationButtonPausesTheDownloadAndResumesItToItsEnd() throws Exception {
        // The receiver is registered once a process; an earlier test's application has it.
        AppDownloadManagerHolder.instance.initialized = false;
        Object ad = load("own_download_demo");
        ((OwnNativeAd) ((FusionNativeAd) ad).nativeAd).adData.downloadUrl += "?slow";
        host.showClickAndClose(ad);
        tapStatusButton("暂停", "继续下载");
        assertEquals("status 32", statuses().get(statuses().size() - 1));
        tapStatusButton("继续下载", "立即安装");
        List<String> order = new ArrayList<>();
        for (String status : statuses()) {
            if (order.isEmpty() || !order.get(order.size() - 1).equals(status)) {
                order.add(status);
            }
        }
        assertEquals(List.of("status 0", "status 4", "status 32", "status 4", "status 8"), order);
        File apk = new File(host.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AdHelper.toApkFileName("com.example.ownapp"));
        assertEquals(47, apk.length());
    }

    // Taps the status button of the download's notification once it reads text, then waits until
    // it reads next.
    void tapStatusButton(String text, String next) throws InterruptedException {
        NotificationManager manager = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String wanted = text;
        for (int i = 0; i < 400; i++) {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                TextView button = n.contentView.apply(host.activity, host.container).findViewById(AdUtils.getResourceId("tv_status"));
                if (wanted.equals(button.getText().toString())) {
                    if (wanted.equals(next)) {
                        return;
                    }
                    button.performClick();
                    wanted = next;
                }
            }
            // The engine reports progress by the looper's clock, which goes on only with the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("the notification's button never read " + wanted);
    }

    @Test
    public void aUrlTheServerDoesNotHaveEndsPausedForARetry() throws Exception {
        Object ad = load("own_download_missing_demo");
        host.showClickAndClose(ad);
        assertEquals("status 32", statuses().get(statuses().size() - 1));
        assertTrue(host.calls.contains("notification [Missing app][0/0][下载中][0 B/0 B][继续下载]"));
        assertFalse(host.reported("4000", "own_download_missing"));
    }

    // A path acquired twice wakes the thread waiting on it at its second release, not its first.
    @Test
    public void aPathWakesItsWaitingThreadWhenReleasedAsOftenAsAcquired() {
        Map<String, Thread> waiting = new HashMap<>();
        ReferenceCounter counter = new ReferenceCounter(new HashMap<>(), waiting);
        counter.acquire("p");
        counter.acquire("p");
        waiting.put("p", new Thread());
        counter.release("p");
        assertTrue(waiting.containsKey("p"));
        counter.release("p");
        assertTrue(waiting.isEmpty() && counter.counters.isEmpty());
    }

    // The own media cache: a cache type other than video or image loads into the image cache; a
    // lookup of a key not in the cache leaves no file open.
    @Test
    public void theMediaCacheLoadsAnyCacheTypeAndClosesWhatItOpens() throws Exception {
        host = new HostRun(new File("example"), false);
        host.init("demo_app");
        List<Object> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        MediaCacheHolder.manager.loadResource(3, host.server.baseUrl() + "/files/own_image.png", new LoadCallback() {
            public void onComplete() {
                results.add("none");
            }

            public void onResult(Object result) {
                results.add(result);
            }

            public void onProgressUpdate(long totalCount, long downloadSize) {
            }
        });
        host.settle(1500);
        assertEquals(1, results.size());
        assertArrayEquals(Files.readAllBytes(new File("example/files/own_image.png").toPath()), Files.readAllBytes(((File) results.get(0)).toPath()));

        FileDownloadTask task = new FileDownloadTask(2, "absent", "absent");
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            task.getCachedFile();
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }
}
