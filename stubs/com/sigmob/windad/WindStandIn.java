// Stand-in for the Sigmob ad SDK (com.sigmob.windad), written for this plug-in's tests: not the real SDK.
package com.sigmob.windad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class WindStandIn {
    private WindStandIn() {
    }

    public static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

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
}
