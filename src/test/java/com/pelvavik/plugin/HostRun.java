package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvavik.adserver.StandInAdServer;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.AdCode;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's part, for the example and the tests: the stand-in ad server on a folder's JSON files,
 * an Activity with a container, the plug-in's init, FusionAdFactory.getAd with a listener that
 * records (and, when asked, prints) every callback, and showing, clicking and closing an ad.
 */
public class HostRun {
    public final StandInAdServer server;
    public final Activity activity;
    public final FrameLayout container;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<Object> loaded = new ArrayList<>();
    public final List<Integer> errors = Collections.synchronizedList(new ArrayList<>());
    public boolean print;
    // How long getAd waits for the load's answer.
    public long loadWait = 15000;
    private volatile boolean answered;

    public HostRun(File dir, boolean print) throws Exception {
        this.print = print;
        server = new StandInAdServer(URI.create(SdkConstants.BASE_URL).getPort(), new File(dir, "init.json"),
                new File(dir, "slots.json"), new File(dir, "ads.json"), new File(dir, "files"), new File("target/submodule.jar")).start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A device gives every app a native library folder; the sub-module request names its ABI.
        activity.getApplicationInfo().nativeLibraryDir = new File(activity.getFilesDir(), "lib/arm64").getPath();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    // A host on a folder holding one slot "s" whose groups are the given JSON arrays of entries.
    public static HostRun serving(File dir, String... groups) throws Exception {
        java.nio.file.Files.writeString(new File(dir, "init.json").toPath(), "{\"apps\":[{\"st\":2,\"ai\":\"g\"}],\"allowedIds\":[0,1]}");
        java.nio.file.Files.writeString(new File(dir, "slots.json").toPath(),
                "{\"s\":{\"fetchTime\":5000,\"ts\":1,\"data\":[" + String.join(",", groups) + "]}}");
        if (!new File(dir, "ads.json").exists()) {
            java.nio.file.Files.writeString(new File(dir, "ads.json").toPath(), "{}");
        }
        HostRun host = new HostRun(dir, false);
        host.init("app");
        return host;
    }

    // One slot-config entry: network, ad format, placement id and price (-1 for a bid).
    public static String entry(int network, int adType, String placement, int price) {
        return "{\"pf\":" + network + ",\"at\":" + adType + ",\"pi\":\"" + placement + "\",\"pr\":" + price
                + (price == -1 ? ",\"bt\":1" : "") + ",\"ai\":\"app\",\"to\":3000,\"ac\":2,\"fmt\":1}";
    }

    // Whether the server received a report of the event for the placement; reports are sent from a
    // worker thread, so this waits for them a little.
    public boolean reported(String event, String placement) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        do {
            if (server.received.stream().anyMatch(r -> r.contains("\"event\":\"" + event + "\"") && r.contains(placement))) {
                return true;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public void init(String appId) throws InterruptedException {
        FusionAdFactory.init(activity, appId, true, true, true, true);
        waitFor(3000);
    }

    public Object getAd(String listenerType, String slot, int count) throws Exception {
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Class.forName(listenerType)},
                (proxy, method, args) -> onCallback(method, args));
        log("[host] getAd slot " + slot);
        answered = false;
        Object loader = FusionAdFactory.getAd(new Object[]{activity, new AdCode.Builder().setCodeId(slot).setOrientation(1).build(),
                container, count, listener});
        waitFor(loadWait);
        return loader;
    }

    private Object onCallback(Method method, Object[] args) {
        String call = method.getName() + (args == null ? "" : Arrays.toString(args));
        calls.add(method.getName());
        log("[host] " + call);
        if (method.getName().equals("onError")) {
            errors.add((Integer) args[1]);
            answered = true;
        } else if (method.getName().endsWith("Load") && args != null && args.length == 1) {
            loaded.addAll(args[0] instanceof List ? (List<?>) args[0] : List.of(args[0]));
            answered = true;
        }
        Class<?> r = method.getReturnType();
        return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
    }

    // Shows the ad the way its type shows one (unless the loader already showed it), clicks the
    // first clickable view, lets the ad run its course and closes it.
    public void showClickAndClose(Object ad) {
        if (ad instanceof NativeAd) {
            // A self-render ad: the host reads its fields, lays out its own view and registers it.
            NativeAd nativeAd = (NativeAd) ad;
            log("[host] native title=" + nativeAd.getTitle() + " desc=" + nativeAd.getDesc() + " images=" + nativeAd.getImageUrls()
                    + " icon=" + nativeAd.getIconUrl() + " button=" + nativeAd.getButtonText() + " interaction=" + nativeAd.getInteractionType());
            container.removeAllViews();
            TextView view = new TextView(activity);
            view.setText(nativeAd.getTitle());
            container.addView(view);
            nativeAd.registerViewForInteraction(container, view);
        }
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
        log("[host] click " + clickable);
        if (clickable != null) {
            clickable.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        call(ad, "destroy", null, null);
    }

    private Object call(Object target, String name, Class<?> type, Object arg) {
        try {
            Method m = type == null ? target.getClass().getMethod(name) : target.getClass().getMethod(name, type);
            log("[host] " + name);
            return type == null ? m.invoke(target) : m.invoke(target, arg);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            log("[host] " + name + " failed: " + e.getCause());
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

    // Runs the main looper until the load answered or the time is up; then lets posted work finish.
    public void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        long settle = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public void stop() {
        server.stop();
        log("[host] the ad server received " + server.received.size() + " requests");
    }

    private void log(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
