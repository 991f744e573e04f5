package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, for the example and the tests: the stand-in ad server on a folder's JSON files,
 * an Activity with a container, the plug-in's init, FusionAdFactory.getAd with a listener that
 * records (and, when asked, prints) every callback, and showing, clicking and closing an ad.
 */
public class HostRun {
    public final StandInAdServer server;
    public final ActivityController<Activity> controller;
    public final Activity activity;
    public final FrameLayout container;
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<Object> loaded = new ArrayList<>();
    public final List<Integer> errors = Collections.synchronizedList(new ArrayList<>());
    public boolean print;
    private volatile boolean answered;

    public HostRun(File dir, boolean print) throws Exception {
        this.print = print;
        server = new StandInAdServer(URI.create(SdkConstants.BASE_URL).getPort(), new File(dir, "init.json"),
                new File(dir, "slots.json"), new File(dir, "ads.json"), new File(dir, "files"), new File("target/submodule.jar")).start();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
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
        waitFor(15000);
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
        if (ad instanceof NativeAd && container.getChildCount() == 0) {
            // A native ad is bound the way a host binds one: its title as the click view, with a
            // status listener that prints the download status.
            NativeAd nativeAd = (NativeAd) ad;
            nativeAd.setNativeStatusChangeListener(() -> {
                calls.add("status " + nativeAd.getDownloadStatus());
                log("[host] onAdStatusChanged status " + nativeAd.getDownloadStatus() + " progress "
                        + nativeAd.getProgress() + " " + nativeAd.getButtonText());
            });
            TextView title = new TextView(activity);
            title.setText(nativeAd.getTitle());
            container.addView(title);
            nativeAd.registerViewForInteraction(container, List.of(title), new ArrayList<>());
        }
        shadowOf(Looper.getMainLooper()).idle();
        View clickable = findClickable(activity.getWindow().getDecorView());
        log("[host] click " + clickable);
        if (clickable != null) {
            clickable.performClick();
        }
        if (ad instanceof NativeAd) {
            settle(1000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        printDownload();
        call(ad, "destroy", null, null);
    }

    // The download's notification, and the install the plug-in started: the host then acts as
    // the user who installs the app and comes back to the activity.
    public void printDownload() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            calls.add("notification " + texts(n.contentView.apply(activity, container), new StringBuilder()));
            log("[host] " + calls.get(calls.size() - 1));
        }
        for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            log("[host] started " + i + " " + i.getData());
            calls.add("started " + i.getType());
            if ("application/vnd.android.package-archive".equals(i.getType()) && installs != null) {
                ComponentName main = new ComponentName(installs, installs + ".Main");
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
                shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
                log("[host] installed " + installs + ", back to the app");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                controller.pause().resume();
                settle(1000);
            }
        }
    }

    // The package the device installs from a downloaded APK (the placeholder files name none).
    public String installs;

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        } else if (view instanceof ProgressBar) {
            out.append('[').append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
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
        settle(500);
    }

    // Runs the main looper for a while of real time, so work of other threads (downloads) lands.
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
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
