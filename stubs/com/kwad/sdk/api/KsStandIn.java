// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class KsStandIn {
    static final int NO_FILL_CODE = 204;
    static final String NO_FILL_MESSAGE = "no fill";

    private KsStandIn() {
    }

    static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static boolean noFill(String id) {
        return id != null && id.contains("nofill");
    }

    static int price(String id) {
        int at = id == null ? -1 : id.lastIndexOf('@');
        if (at < 0) {
            return 0;
        }
        try {
            return Integer.parseInt(id.substring(at + 1).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static View adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    static View showOver(Activity activity, Runnable onClick) {
        if (activity == null) {
            return null;
        }
        View view = adView(activity, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    // Takes a shown ad off the activity when it closes.
    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    static void later(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
