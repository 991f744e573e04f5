package com.pelvavik.plugin;

import static com.pelvavik.plugin.HostRun.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Express video's error codes on its group walk, and notice cards: which entries load, the group
 * walk, and the card on the host's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressVideoNoticeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HostRun host;

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    // The slot "s" with the given groups, the example's own creatives, and the ad type asked for.
    void load(String type, String... groups) throws Exception {
        // serving writes an empty ads.json only when none exists, so this copy keeps the example's
        // creatives for the slot's entries.
        Files.copy(new File("example/ads.json").toPath(), new File(folder.getRoot(), "ads.json").toPath());
        host = HostRun.serving(folder.getRoot(), groups);
        host.getAd(ExampleHost.listenerOf(type), "s", 1);
    }

    static String notice(int adType, int status, String placement) {
        // Like HostRun.entry but with an st field and without ac, fmt or bt; tests replace its
        // "3000" timeout text to make it zero.
        return "{\"pf\":1,\"at\":" + adType + ",\"st\":" + status + ",\"pi\":\"" + placement + "\",\"pr\":1,\"ai\":\"app\",\"to\":3000}";
    }

    // Whether the server received a request with all the parts; reports come from a worker thread.
    boolean received(String... parts) throws InterruptedException {
        // Polls every 50 ms for up to 3 seconds, so a false answer always costs the whole wait;
        // all parts must be in one request.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (host.server.received.stream().anyMatch(r -> List.of(parts).stream().allMatch(r::contains))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void expressVideoWalksPastATimeoutPlaysAndReportsARenderFailure() throws Exception {
        // A zero timeout runs out before the network answers.
        load("expressvideo", "[" + entry(8, 7, "b@100", 100).replace("3000", "0") + "]", "[" + entry(3, 7, "t@100", 100) + "]");
        assertTrue(received("\"errorCode\":\"-2007002\"", "b@100"));
        NativeExpressVideoAd ad = (NativeExpressVideoAd) host.loaded.get(0);
        View view = ad.getNativeExpressView();
        host.container.addView(view);
        // Off the window and back: the video pauses and goes on.
        host.container.removeView(view);
        host.container.addView(view);
        // HostRun makes every video 3000 ms long, so 4 seconds of looper time plays it through to
        // onVideoAdComplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("onVideoAdStartPlay", "onVideoAdPaused", "onVideoAdContinuePlay", "onVideoProgressUpdate", "onVideoProgressUpdate",
                "onVideoProgressUpdate", "onVideoAdComplete"), host.calls.stream().filter(c -> c.startsWith("onVideo")).collect(Collectors.toList()));
        // Rendering after destroy must fail, giving onRenderFail and a report with the second
        // group's placement.
        ad.destroy();
        ad.render();
        // With zero millis, waitFor skips its loop and only settles for 500 ms, so posted
        // callbacks land.
        host.waitFor(0);
        assertTrue(host.calls.contains("onRenderFail"));
        assertTrue(received("\"errorCode\":\"-2007003\"", "t@100"));
    }

    @Test
    public void noticeLoadsOnlyOwnNoticeEntriesAndWalksPastATimedOutGroup() throws Exception {
        // Three groups: two entries of different ad types, then one with a zero timeout, then a
        // normal one.
        load("notice", "[" + notice(12, 0, "own_notice") + "," + notice(5, 1, "own_notice") + "]",
                "[" + notice(12, 1, "own_notice").replace("3000", "0") + "]", "[" + notice(12, 1, "own_notice") + "]");
        assertTrue(received("\"errorCode\":\"-2013002\""));
        assertEquals("onNoticeAdLoad", host.calls.get(0));
    }

    @Test
    public void noticeCardShowsOnTheActivityATapClicksItAndDestroyRemovesTheAd() throws Exception {
        load("notice", "[" + notice(12, 1, "own_notice") + "]");
        // init gave the activity window focus, which notice cards need; the card is the web view's
        // grandparent.
        View web = find(host.activity.getWindow().getDecorView());
        View card = (View) web.getParent().getParent();
        assertEquals(View.VISIBLE, card.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and spot make a tap; idling the looper runs what the
        // tap posts.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onNoticeAdLoad", "onAdShow", "onAdClicked"), host.calls);
        assertNull(card.getParent());
        ((NoticeAd) host.loaded.get(0)).destroy();
        assertNull(web.getParent());
        // Well past the entry's 3000 ms timeout, no request containing "time out" may arrive once
        // the ad is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(received("time out"));
    }

    static View find(View view) {
        // Searches depth first and returns the first AdWebView, or null when there is none.
        if (view instanceof AdWebView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
