package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.adserver.StandInAdServer;
import com.pelvavik.fusionsdk.model.AdCode;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: a short host under Robolectric. It starts the stand-in ad server on
 * the JSON files of -Dexample.dir, inits the plug-in, asks FusionAdFactory for an ad of
 * -Dexample.type on slot -Dexample.slot with a listener that prints every callback, then shows,
 * clicks and closes what it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    static final String[][] TYPES = {
            {"splash", "com.pelvavik.fusionsdk.ads.splash.SplashAdListener"},
            {"splash2", "com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener"},
            {"banner", "com.pelvavik.fusionsdk.ads.banner.BannerAdListener"},
            {"interstitial", "com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener"},
            {"reward", "com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener"},
            {"fullscreen", "com.pelvavik.fusionsdk.ads.video.FullScreenVideoAdListener"},
            {"native", "com.pelvavik.fusionsdk.ads.nativ.NativeAdListener"},
            {"express", "com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener"},
            {"expressvideo", "com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener"},
            {"notice", "com.pelvavik.fusionsdk.ads.notice.NoticeAdListener"},
    };

    Activity activity;
    FrameLayout container;
    volatile boolean done;
    final List<Object> loaded = new java.util.ArrayList<>();

    @Test
    public void run() throws Exception {
        String type = System.getProperty("example.type", "splash");
        String slot = System.getProperty("example.slot", type + "_demo");
        File dir = new File(System.getProperty("example.dir", "example"));
        int port = URI.create(SdkConstants.BASE_URL).getPort();
        StandInAdServer server = new StandInAdServer(port, new File(dir, "init.json"), new File(dir, "slots.json"),
                new File(dir, "ads.json"), new File(dir, "files"), "submodule.jar").start();
        try {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            container = new FrameLayout(activity);
            activity.setContentView(container);
            FusionAdFactory.init(activity, System.getProperty("example.app", "demo_app"), true, true, true, true);
            waitFor(3000);
            String listenerName = null;
            for (String[] t : TYPES) {
                if (t[0].equals(type)) {
                    listenerName = t[1];
                }
            }
            Class<?> listenerType = Class.forName(listenerName);
            Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{listenerType},
                    (proxy, method, args) -> onCallback(method, args));
            System.out.println("[host] getAd " + type + " slot " + slot);
            FusionAdFactory.getAd(new Object[]{activity, new AdCode.Builder().setCodeId(slot).setOrientation(1).build(),
                    container, Integer.getInteger("example.count", 2), listener});
            waitFor(15000);
            // The host acts on what it got once the load callback has returned.
            for (Object ad : loaded) {
                showClickAndClose(ad);
            }
            done = false;
            waitFor(1000);
        } finally {
            server.stop();
            System.out.println("[host] the ad server received " + server.received.size() + " requests");
        }
    }

    private Object onCallback(Method method, Object[] args) throws Exception {
        System.out.println("[host] " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
        if (method.getName().equals("onError")) {
            done = true;
        } else if (method.getName().endsWith("Load") && args != null && args.length == 1) {
            loaded.addAll(args[0] instanceof List ? (List<?>) args[0] : List.of(args[0]));
            done = true;
        }
        Class<?> r = method.getReturnType();
        return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
    }

    // Shows the ad the way its type shows one (unless the loader already showed it), clicks the
    // first clickable view and closes it.
    private void showClickAndClose(Object ad) throws Exception {
        if (container.getChildCount() == 0) {
            call(ad, "showAd", ViewGroup.class, container);
            call(ad, "show", Activity.class, activity);
            call(ad, "render", null, null);
        }
        for (String getter : new String[]{"getAdView", "getNativeExpressView", "getView"}) {
            Object view = call(ad, getter, null, null);
            if (view instanceof View && ((View) view).getParent() == null) {
                container.addView((View) view);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View clickable = findClickable(activity.getWindow().getDecorView());
        System.out.println("[host] click " + clickable);
        if (clickable != null) {
            clickable.performClick();
        }
        // Lets the ad run its course (countdowns, auto close) on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        call(ad, "destroy", null, null);
    }

    private static Object call(Object target, String name, Class<?> type, Object arg) {
        try {
            Method m = type == null ? target.getClass().getMethod(name) : target.getClass().getMethod(name, type);
            System.out.println("[host] " + name);
            return type == null ? m.invoke(target) : m.invoke(target, arg);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            System.out.println("[host] " + name + " failed: " + e.getCause());
            return null;
        }
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        done = false;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
