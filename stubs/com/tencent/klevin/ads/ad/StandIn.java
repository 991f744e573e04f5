// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.klevin.KlevinManager;

final class StandIn {
    static final int NO_FILL_CODE = 1001;
    static final String NO_FILL_MSG = "no fill";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, millis);
    }

    // Position ids are numbers here, so a non-positive id stands for "nofill".
    static boolean noFill(long posId) {
        return posId <= 0;
    }

    static Context appContext() {
        return KlevinManager.context;
    }

    static View adView(Context context, View.OnClickListener onClick) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        frame.setBackgroundColor(Color.rgb(0x33, 0x99, 0x66));
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            frame.setOnClickListener(onClick);
        }
        return frame;
    }

    // What the page that showPage starts shows: its ad's click and close.
    private static Runnable pageClick;
    private static Runnable pageClose;

    // Full-screen ads show on a page of the SDK's own: the ad, which can be clicked, and a close view.
    static void showPage(Runnable onClick, Runnable onClose) {
        pageClick = onClick;
        pageClose = onClose;
        Context context = appContext();
        if (context != null) {
            context.startActivity(new Intent(context, Page.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static final class Page extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Runnable onClick = pageClick;
            Runnable onClose = pageClose;
            FrameLayout frame = new FrameLayout(this);
            frame.addView(adView(this, v -> onClick.run()));
            TextView close = new TextView(this);
            close.setText("X");
            close.setOnClickListener(v -> {
                finish();
                onClose.run();
            });
            frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            setContentView(frame);
        }
    }
}
