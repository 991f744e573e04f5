package com.pelvavik.plugin;

import static com.pelvavik.plugin.HostRun.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.pelvavik.fusionsdk.ads.video.FullScreenVideoAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Reward and full-screen video: the tier's choice, the own reward page in the host's activity, the
 * reward rule, the REWARD_VIDEO_* error codes and the full-screen skip.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HostRun host;

    // Own reward creatives: one with its video, one without.
    static final String OWN_ADS = "{\"own_reward\":[{\"id\":\"r1\",\"t\":3,\"w\":1,\"h\":3,\"v\":{\"u\":\"${server}/files/v.mp4\",\"d\":3},"
            + "\"la\":\"${server}/files/landing.html\",\"em\":{\"click\":[\"${server}/track/click?ad=r1\"]}}],\"own_novideo\":[{\"id\":\"r2\",\"t\":3}]}";

    List<String> run(String type, String... groups) throws Exception {
        Files.writeString(new File(folder.getRoot(), "ads.json").toPath(), OWN_ADS);
        new File(folder.getRoot(), "files").mkdir();
        Files.writeString(new File(folder.getRoot(), "files/v.mp4").toPath(), "video");
        host = HostRun.serving(folder.getRoot(), groups);
        host.getAd(ExampleHost.listenerOf(type), "s", 1);
        return host.calls;
    }

    void showAll() {
        for (Object ad : host.loaded) {
            host.showClickAndClose(ad);
        }
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    // The dearer entry of the tier wins: the own ad plays in the host's RewardVideoAdActivity to
    // its reward, then its page is clicked and closed.
    @Test
    public void ownRewardWinsItsTierAndPlaysInTheHostActivity() throws Exception {
        List<String> calls = run("reward", "[" + entry(15, 4, "hr@100", 100) + "," + entry(1, 4, "own_reward", 300) + "]");
        assertTrue(host.loaded.get(0) instanceof OwnRewardVideoAd);
        showAll();
        assertEquals(List.of("onRewardVideoAdLoad", "onRewardVideoCached", "onAdShow", "onReward", "onVideoComplete",
                "onAdClicked", "onAdClosed"), calls);
        assertTrue(host.reported("click", "own_reward"));
    }

    // However many reward signals a network sends, the host is rewarded once, with the network's value.
    @Test
    public void theRewardReachesTheHostOnceWithItsValue() throws Exception {
        run("reward", "[" + entry(2, 4, "gr@300", 300) + "]");
        showAll();
        ((RewardVideoCallback) ((AdBase) host.loaded.get(0)).listener).onReward();
        assertEquals(1, Collections.frequency(host.calls, "onReward"));
        assertTrue(host.callArgs.contains("onReward[1]"));
    }

    // Load: an own ad without a video is a data error (reported; the host hears the tier's no fill);
    // show: a show that throws and a video that fails to play give REWARD_VIDEO_SHOW_ERRROR, and
    // the failed video grants no reward. A full-screen slot that fills nothing reaches onError.
    @Test
    public void loadAndShowErrorsGiveTheirCodes() throws Exception {
        run("reward", "[" + entry(1, 4, "own_novideo", 100) + "]");
        assertEquals(List.of(-2004001), host.errors);
        assertTrue(host.reported("1005", "own_novideo"));
        assertTrue(host.server.received.stream().anyMatch(r -> r.contains("\"1005\"") && r.contains("-3004")));
        host.stop();

        run("reward", "[" + entry(1, 4, "own_reward", 100) + "]");
        ((RewardVideoAd) host.loaded.get(0)).show(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
            info.scheduleErrorAtOffset(1000, 1, 0);
            return info;
        });
        showAll();
        assertEquals(List.of(-3003, -3003), host.errors);
        assertFalse(host.calls.contains("onReward"));
        assertTrue(host.calls.contains("onAdClosed"));
        host.stop();

        run("fullscreen", "[" + entry(3, 8, "tf_nofill", 300) + "]");
        assertEquals(List.of(-2008001), host.errors);
    }

    // The dearer entry of the tier wins; its skip button closes it without completing.
    @Test
    public void fullScreenSkipClosesWithoutCompleting() throws Exception {
        List<String> calls = run("fullscreen", "[" + entry(8, 8, "bf@200", 200) + "," + entry(3, 8, "tf@300", 300) + "]");
        assertTrue(host.loaded.get(0) instanceof TtFullScreenVideoAdImpl);
        ((FullScreenVideoAd) host.loaded.get(0)).show(host.activity);
        findText(host.activity.getWindow().getDecorView(), "Skip").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("onFullScreenVideoAdLoad", "onFullScreenVideoCached", "onAdShow", "onSkippedVideo", "onAdClosed"), calls);
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // A video the player cannot take (setting its source throws) ends the show with
    // REWARD_VIDEO_SHOW_ERRROR and no reward, as one that fails while playing.
    @Test
    public void aVideoThePlayerRejectsGivesTheShowError() throws Exception {
        run("reward", "[" + entry(1, 4, "own_reward", 100) + "]");
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        showAll();
        assertEquals(List.of(-3003), host.errors);
        assertFalse(host.calls.contains("onReward"));
    }

    // A Kuaishou reward load answered with no ad ends in an error.
    @Test
    public void kuaishouRewardWithoutAnAdEndsInAnError() {
        List<String> calls = new ArrayList<>();
        RewardVideoCallback listener = HostRun.recorder(RewardVideoCallback.class, calls);
        new KsRewardVideoLoadListener(new KsRewardVideoAdAdapter(RuntimeEnvironment.getApplication(), new AdData(), listener))
                .onRewardVideoAdLoad(List.of());
        assertEquals(List.of("onError[10, 1000, 没有广告]"), calls);
    }
}
