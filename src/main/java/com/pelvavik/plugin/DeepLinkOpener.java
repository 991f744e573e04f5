package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Opens deep links and remembers the last one: the activity that was on top when it opened,
 * when, and for which controller. ActivityTracker reports the success once that activity stops.
 */
public class DeepLinkOpener {
    public String activityName;
    public long startTime;
    public OpenedDeepLink listener;
    public Context context;

    public boolean tryOpenDeepLink(Context context, String url, String pkg, UrlChecker checker, OpenedDeepLink listener) {
        // With a package named, the checker must let it through first.
        if (!TextUtils.isEmpty(pkg) && checker != null && !checker.check(context, pkg, url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            return false;
        }
        Activity top = TopActivityHolder.getTopActivity();
        this.activityName = top != null ? top.getClass().getName() : null;
        this.startTime = SystemClock.elapsedRealtime();
        this.listener = listener;
        this.context = context;
        return true;
    }
}
