// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    static final int NO_FILL_CODE = 1001;
    static final String NO_FILL_MSG = "no fill";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Position ids are numbers here, so a non-positive id stands for "nofill".
    static boolean noFill(long posId) {
        return posId <= 0;
    }

    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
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
}
