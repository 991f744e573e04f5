// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WindStandIn {
    private WindStandIn() {
    }

    public static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Fill here depends only on whether the id contains "nofill", while the real SDK learns it
     * from its ad server.
     */
    public static boolean noFill(String placementId) {
        return placementId != null && placementId.contains("nofill");
    }

    public static WindAdError noFillError() {
        return new WindAdError(204, "no fill");
    }

    public static WindAdError notReadyError() {
        return new WindAdError(600, "ad not ready");
    }

    public static View adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF00897B);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    public static void later(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    // The SDK's own page for its interstitial, full-screen and reward ads: the ad, which a tap
    // clicks, and a close button.
    public static final class Page extends Activity {
        private static Runnable nextClick;
        private static Runnable nextClose;

        public static void open(Runnable onClick, Runnable onClose) {
            nextClick = onClick;
            nextClose = onClose;
            Context context = WindAds.sharedAds().context;
            if (context != null) {
                context.startActivity(new Intent(context, Page.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Runnable onClose = nextClose;
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.addView(adView(this, nextClick), new LinearLayout.LayoutParams(-1, 0, 1));
            TextView close = new TextView(this);
            close.setText("Close");
            close.setOnClickListener(v -> {
                finish();
                onClose.run();
            });
            page.addView(close);
            setContentView(page);
        }
    }
}
