// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

public final class StandIn {
    public static final int NO_FILL_CODE = 20005;
    public static final int NOT_READY_CODE = 20006;

    private StandIn() {
    }

    public static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean noFill(String id) {
        return id != null && id.contains("nofill");
    }

    public static AdError noFillError() {
        return new AdError(NO_FILL_CODE, "no fill");
    }

    public static AdError notReadyError() {
        return new AdError(NOT_READY_CODE, "ad not ready");
    }

    public static String price(String id) {
        int at = id == null ? -1 : id.lastIndexOf('@');
        return at < 0 ? null : id.substring(at + 1);
    }

    public static GMAdEcpmInfo ecpm(String id) {
        return new GMAdEcpmInfo(price(id));
    }

    public static TextView adView(Context context, Runnable onClick, Runnable onShown) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(0xFFFFD54F);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        if (onShown != null) {
            whenShown(view, onShown);
        }
        return view;
    }

    public static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            onShown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
