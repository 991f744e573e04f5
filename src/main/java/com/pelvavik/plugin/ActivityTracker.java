/*
 * Tracks the app's activities for the ad code by listening to application lifecycle events. It
 * keeps a most-recent-first stack of live activities and counts starts against stops to tell when
 * the app has gone to the background. On each event it updates shared singletons reached through
 * holder classes: per-class activity counts and sensor state in the visibility tracker, a pending
 * app-install check, the state of an opened deep link, and a delayed server-config check.
 * Deep-link success is reported when the recorded activity stops while the link is still pending;
 * resuming that activity first clears the state instead.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Raw list of Activity objects with the most recently created, started or resumed one at the
     * head. Entries are held strongly and leave only through onActivityDestroyed.
     */
    public final LinkedList activityStack = new LinkedList();
    /**
     * Count of started activities minus those stopped for reasons other than a configuration
     * change. When it drops to zero or below, the app is treated as backgrounded.
     */
    public int startCount = 0;
    /**
     * Goes negative when an activity stops for a configuration change, so the recreated activity's
     * start is absorbed here instead of in startCount. For example, on a rotation with one
     * activity, the stop takes this to -1 and leaves startCount at 1, and the next start brings
     * this back to 0.
     */
    public int configChangeCount = 0;
    public boolean inBackground = false;

    /**
     * Moves the activity to the head of the stack without creating duplicates: nothing happens if
     * it is already first, an entry elsewhere is removed and re-added at the front, and a new
     * activity is simply added first.
     */
    public final void trackActivity(Activity activity) {
        if (activityStack.contains(activity)) {
            if (!((Activity) activityStack.getFirst()).equals(activity)) {
                activityStack.remove(activity);
                activityStack.addFirst(activity);
            }
        } else {
            activityStack.addFirst(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        trackActivity(activity);
        // Counts live instances per simple class name. Two MainActivity instances give 2, and
        // onActivityDestroyed decrements the count again.
        AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
        int count = 0;
        String simpleName = activity.getClass().getSimpleName();
        if (tracker.activityCounts.containsKey(simpleName)) {
            count = (Integer) tracker.activityCounts.get(simpleName);
        }
        count++;
        tracker.activityCounts.put(simpleName, count);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While backgrounded, a start does not reorder the stack; onActivityResumed does it and
        // clears the flag.
        if (!inBackground) {
            trackActivity(activity);
        }
        if (configChangeCount < 0) {
            configChangeCount++;
        } else {
            startCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);

        if (inBackground) {
            inBackground = false;
        }

        // Errors from the visibility tracker are swallowed so the install and deep-link checks
        // below still run on every resume.
        try {
            VisibilityTrackerHolder.instance.onActivityResumed(activity);
        } catch (Exception e) {
        }

        // 检查待处理的应用安装记录
        PendingInstall pending = PendingInstallHolder.instance;
        // A pending install is checked only once at least 5000 ms of elapsed realtime have passed
        // since it was recorded. Before that it is left alone for a later resume. Once checked,
        // the package name is cleared at the end whether or not the app was found, so each record
        // is examined once.
        if (SystemClock.elapsedRealtime() - pending.timestamp >= 5000) {
            if (!TextUtils.isEmpty(pending.packageName)) {
                boolean isInstalled = AdHelper.isPackageLaunchable(AppContext.context, pending.packageName);
                if (isInstalled) {
                    // In non-callback mode the install is reported through the download manager's
                    // event registry and its native ad. In callback mode the package name is
                    // passed to the callback stored with the pending record.
                    if (!AppDownloadManagerHolder.instance.isCallbackMode()) {
                        AppDownloadManager installMonitor = AppDownloadManagerHolder.instance;
                        String packageName = pending.packageName;
                        EventDispatcher notifier = installMonitor.registry;
                        try {
                            // Listener keys are the APK file name for the package with every dot
                            // removed. The block runs only when such a key has been registered.
                            String key = AdHelper.toApkFileName(packageName).replace(".", "");
                            if (notifier.pendingListeners.contains(key)) {
                                OwnAdEventTracker eventSender = notifier.eventTracker;
                                if (eventSender != null) {
                                    eventSender.reportEvents(new String[]{"install_end"});
                                }
                                WeakReference ref = notifier.nativeAdRef;
                                if (ref != null) {
                                    OwnNativeAd nativeAd = (OwnNativeAd) ref.get();
                                    if (nativeAd != null) {
                                        nativeAd.setDownloadStatus(1);
                                        nativeAd.onAppDownloadEvent(true);
                                    }
                                }
                                // Removing the key means install_end is reported at most once for
                                // each registration.
                                notifier.pendingListeners.remove(key);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        UrlCallback apkCallback = pending.callback;
                        if (apkCallback != null) {
                            apkCallback.onUrlLoaded(pending.packageName);
                        }
                    }
                }
            }
            pending.packageName = null;
        }

        DeepLinkOpener deeplinkTracker = DeepLinkOpenerHolder.instance;
        // Resuming the activity recorded for a pending deep link clears all of its state, so the
        // later stop of that activity reports nothing.
        if (TextUtils.equals(deeplinkTracker.activityName, activity.getClass().getName()) && deeplinkTracker.startTime > 0) {
            deeplinkTracker.startTime = 0L;
            deeplinkTracker.activityName = null;
            deeplinkTracker.listener = null;
            deeplinkTracker.context = null;
        }

        // Asks the server-config singleton for a check with a 2000 argument on every resume.
        OwnAdServerConfigHolder.instance.scheduleCheck(2000);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
        // The sensor is unregistered only when containers are registered and the paused activity
        // is the current top activity.
        if (tracker.activityContainers.size() > 0 && activity.equals(TopActivityHolder.getTopActivity())) {
            tracker.unregisterSensor();
        }

        DeepLinkOpener deeplinkTracker = DeepLinkOpenerHolder.instance;
        if (TextUtils.equals(deeplinkTracker.activityName, activity.getClass().getName())) {
            long now = SystemClock.elapsedRealtime();
            if (deeplinkTracker.startTime > 0 && deeplinkTracker.startTime - now < 200L) {
                OpenedDeepLink deeplinkAction = deeplinkTracker.listener;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop caused by a configuration change only adjusts configChangeCount. Any other stop
        // decrements startCount, and reaching zero or below flags the app as backgrounded.
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else if (--startCount <= 0) {
            inBackground = true;
        }

        AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
        if (tracker.activityContainers.size() > 0 && activity.equals(TopActivityHolder.getTopActivity())) {
            tracker.unregisterSensor();
        }

        DeepLinkOpener deeplinkTracker = DeepLinkOpenerHolder.instance;
        if (!TextUtils.equals(deeplinkTracker.activityName, activity.getClass().getName())) {
            return;
        }
        if (deeplinkTracker.startTime <= 0) {
            return;
        }
        // The report and the reset below both need the listener and the context to be set. Without
        // them the pending deep-link state stays as it is.
        if (deeplinkTracker.listener != null && deeplinkTracker.context != null) {
            Context ctx = deeplinkTracker.context;
            PowerManager powerManager = (PowerManager) ctx.getSystemService("power");
            // With the screen off nothing is reported, but the state is still cleared after this
            // check.
            if (!powerManager.isScreenOn()) {
                // 屏幕关闭时不上报
            } else {
                OwnAdEventTracker eventSender = deeplinkTracker.listener.controller.eventTracker;
                if (eventSender != null) {
                    // Macro values that fillMacros substitutes into the tracking URLs:
                    // __DP_RESULT__ is set to 0 and __DP_REASON__ to -999.
                    Map placeholderMap = new HashMap();
                    placeholderMap.put("__DP_RESULT__", 0);
                    placeholderMap.put("__DP_REASON__", -999);
                    // Both URL lists are fired with the same filled macros, and then both events
                    // are also reported by name.
                    AdHelper.reportUrls(eventSender.getTrackingUrls("deeplink_result"), eventSender.fillMacros(placeholderMap));
                    AdHelper.reportUrls(eventSender.getTrackingUrls("deeplink_success"), eventSender.fillMacros(placeholderMap));
                    eventSender.reportEvents(new String[]{"deeplink_success", "deeplink_result"});
                }
            }
            deeplinkTracker.startTime = 0L;
            deeplinkTracker.activityName = null;
            deeplinkTracker.context = null;
            deeplinkTracker.listener = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The shake callback and the container are dropped only under the key that getActivityKey
        // returns. The callback additionally requires that key to be non-empty and to contain the
        // activity's simple name.
        activityStack.remove(activity);
        AdVisibilityTracker tracker = VisibilityTrackerHolder.instance;
        String key = tracker.getActivityKey(activity);
        String simpleName = activity.getClass().getSimpleName();
        if (!TextUtils.isEmpty(key) && key.contains(simpleName) && tracker.shakeCallbacks.containsKey(key)) {
            tracker.shakeCallbacks.remove(key);
        }
        Map containers = tracker.activityContainers;
        if (containers != null && containers.size() > 0 && tracker.activityContainers.containsKey(key)) {
            tracker.activityContainers.remove(key);
        }
        int count = 0;
        if (tracker.activityCounts.containsKey(simpleName)) {
            count = (Integer) tracker.activityCounts.get(simpleName);
        }
        // The count is decremented, and the entry is removed at zero so no zero counts stay in the
        // map. A missing entry starts at 0, becomes -1, and its removal changes nothing.
        if (--count <= 0) {
            tracker.activityCounts.remove(simpleName);
        } else {
            tracker.activityCounts.put(simpleName, count);
        }
    }
}
