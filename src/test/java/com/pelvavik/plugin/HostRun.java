package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavik.adserver.StandInAdServer;
import com.pelvavik.fusionsdk.activity.WebAdActivity;
import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.AdCode;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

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
    // The same callbacks with their arguments.
    public final List<String> callArgs = Collections.synchronizedList(new ArrayList<>());
    public final List<Object> loaded = new ArrayList<>();
    public final List<Integer> errors = Collections.synchronizedList(new ArrayList<>());
    // Where clicks went: the activities they started and the WeChat requests they sent (followClick).
    public final List<String> went = new ArrayList<>();
    public boolean print;
    // How long getAd waits for the load's answer.
    public long loadWait = 15000;
    private volatile boolean answered;

    public HostRun(File dir, boolean print) throws Exception {
        this.print = print;
        server = new StandInAdServer(URI.create(SdkConstants.BASE_URL).getPort(), new File(dir, "init.json"),
                new File(dir, "slots.json"), new File(dir, "ads.json"), new File(dir, "files"), new File("target/submodule.jar")).start();
        // Created here; init, as a host calls it in onCreate, comes before the rest of its start.
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        // A device gives every app a native library folder; the sub-module request names its ABI.
        activity.getApplicationInfo().nativeLibraryDir = new File(activity.getFilesDir(), "lib/arm64").getPath();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Robolectric's player decodes nothing: every video it is given plays for 3 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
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

    // A listener of the plug-in's own type that adds each call, with its arguments, to calls.
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(HostRun.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null));
    }

    // Whether the server received a report of the event for the placement, both in one event of a
    // batch; reports are sent from a worker thread, so this waits for them a little.
    public boolean reported(String event, String placement) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        do {
            if (server.received.stream().flatMap(r -> Arrays.stream(r.split("(?<=\\}),(?=\\{)")))
                    .anyMatch(r -> r.contains("\"event\":\"" + event + "\"") && r.contains(placement))) {
                return true;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public void init(String appId) throws InterruptedException {
        FusionAdFactory.init(activity, appId, true, true, true, true);
        waitFor(3000);
        // A shown activity has the window focus (notice cards go only onto a focused one).
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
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
        callArgs.add(call);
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
            // A self-render ad: the host reads its fields, lays out its own view and registers it, with
            // a status listener that prints the download status.
            NativeAd nativeAd = (NativeAd) ad;
            nativeAd.setNativeStatusChangeListener(() -> {
                calls.add("status " + nativeAd.getDownloadStatus());
                log("[host] onAdStatusChanged status " + nativeAd.getDownloadStatus() + " progress "
                        + nativeAd.getProgress() + " " + nativeAd.getButtonText());
            });
            log("[host] native title=" + nativeAd.getTitle() + " desc=" + nativeAd.getDesc() + " images=" + nativeAd.getImageUrls()
                    + " icon=" + nativeAd.getIconUrl() + " button=" + nativeAd.getButtonText() + " interaction=" + nativeAd.getInteractionType());
            container.removeAllViews();
            TextView view = new TextView(activity);
            view.setText(nativeAd.getTitle());
            container.addView(view);
            // A video ad's view goes into the layout too, and gets its surface as a device gives one.
            View video = nativeAd.getVideoView();
            if (video != null) {
                container.addView(video);
                giveSurfaces(video);
            }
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
        Activity page = startedPage();
        if (page != null) {
            // An ad on a page of its own plays to its end; then each of its views is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            clickAll(page.getWindow().getDecorView());
        }
        // An ad shown in a dialog (the own interstitial) is in the dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View clickable = find(window, View::hasOnClickListeners);
        log("[host] click " + clickable);
        if (clickable != null) {
            clickable.performClick();
        }
        if (ad instanceof NativeAd) {
            settle(1000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        followClick();
        call(ad, "destroy", null, null);
    }

    // Where the click went: the download's notification, each activity it started (a landing page
    // runs in the host's web activity, whose page is fetched here, as Robolectric's WebView loads
    // nothing; after an install the plug-in started, the host acts as the user who installs the app
    // and comes back) and each WeChat mini-program request; then waits a little for the tracking.
    public void followClick() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            calls.add("notification " + texts(n.contentView.apply(activity, container), new StringBuilder()));
            log("[host] " + calls.get(calls.size() - 1));
        }
        Intent started;
        while ((started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            ResolveInfo target = activity.getPackageManager().resolveActivity(started, 0);
            went.add(android.net.Uri.decode(started.toUri(0)));
            log("[host] started " + went.get(went.size() - 1) + (target != null ? " -> " + target.activityInfo.packageName : ""));
            if (target != null && !target.activityInfo.packageName.equals(activity.getPackageName())) {
                // The other app comes to the front; the user comes back later.
                controller.pause().stop();
                settle(500);
                log("[host] back from " + target.activityInfo.packageName);
                controller.restart().resume();
            }
            if (started.getComponent() != null && started.getComponent().getClassName().equals(WebAdActivity.class.getName())) {
                ActivityController<WebAdActivity> page = Robolectric.buildActivity(WebAdActivity.class, started).setup();
                String url = shadowOf((WebView) find(page.get().getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    log("[host] landing page " + url + ": HTTP " + connection.getResponseCode() + ", "
                            + connection.getInputStream().readAllBytes().length + " bytes");
                } catch (Exception e) {
                    log("[host] landing page " + url + ": " + e);
                }
                find(page.get().getWindow().getDecorView(), View::hasOnClickListeners).performClick();
                log("[host] back button: page finishing " + page.get().isFinishing());
                page.pause().stop().destroy();
            } else if ("application/vnd.android.package-archive".equals(started.getType()) && installs != null) {
                calls.add("started " + started.getType());
                install(installs);
                log("[host] installed " + installs + ", back to the app");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                controller.pause().resume();
                settle(1000);
            }
        }
        for (WXLaunchMiniProgram.Req req : WXAPIFactory.sentRequests) {
            went.add("WeChat mini-program request userName=" + req.userName + " path=" + req.path);
            log("[host] " + went.get(went.size() - 1));
        }
        WXAPIFactory.sentRequests.clear();
        try {
            waitFor(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // Installs an app in Robolectric's package manager: a launcher activity that also opens the app's
    // deep links, whose scheme is the package name.
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme(pkg);
        packages.addIntentFilterForActivity(main, links);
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

    // Runs the activity the ad started, as a device would, giving its video views their surface.
    public Activity startedPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            log("[host] started " + page.getClass().getSimpleName());
            giveSurfaces(page.getWindow().getDecorView());
            return page;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private void clickAll(View view) {
        if (view.isShown() && view.hasOnClickListeners()) {
            log("[host] click " + view);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickAll(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Runs the main looper, its clock going on with the wait, until the load answered or the time is
    // up; then lets posted work finish.
    public void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
