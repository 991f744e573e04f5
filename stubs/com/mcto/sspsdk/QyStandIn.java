// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class QyStandIn {
    static final int NO_FILL_CODE = 204;

    private QyStandIn() {
    }

    static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static boolean noFill(String codeId) {
        return codeId != null && codeId.contains("nofill");
    }

    static View adView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF43A047);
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
}
