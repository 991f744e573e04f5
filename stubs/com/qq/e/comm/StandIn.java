// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class StandIn {
    public static final int NO_FILL_CODE = 1001;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // A shown splash stays this long before it is dismissed.
    public static final long SPLASH_MILLIS = 3000;

    public static void postDelayed(Runnable r, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, millis);
    }

    // A placement id with "slow" answers its load this late.
    public static long answerDelay(String id) {
        return id != null && id.contains("slow") ? 10000 : 0;
    }

    public static boolean noFill(String id) {
        return id != null && id.contains("nofill");
    }

    public static AdError noFillError(String id) {
        return new AdError(NO_FILL_CODE, "no fill for " + id);
    }

    public static int price(String id, int fallback) {
        int at = id == null ? -1 : id.lastIndexOf('@');
        if (at < 0) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(id.substring(at + 1).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static TextView adView(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        view.setGravity(Gravity.CENTER);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        return view;
    }

    public static void attach(Activity activity, View view) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            root = (ViewGroup) activity.getWindow().getDecorView();
        }
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
