// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

final class StandIn {
    static final int NO_FILL_CODE = 40001;
    static final String NO_FILL_MSG = "no fill";
    // How long a splash counts down or a full-screen video "plays" before it closes by itself.
    static final long SHOW_MS = 3000;
    // Interaction type reported for every ad: opens a landing page.
    static final int INTERACTION_TYPE = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void later(Runnable task) {
        MAIN.post(task);
    }

    static void after(long delayMs, Runnable task) {
        MAIN.postDelayed(task, delayMs);
    }

    static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    static boolean noFill(String id) {
        return id != null && id.contains("nofill");
    }

    // The price carried after '@' in a code id ("12345@300" -> "300"), else null.
    static String price(String id) {
        int at = id == null ? -1 : id.lastIndexOf('@');
        return at < 0 ? null : id.substring(at + 1);
    }

    static MediationBaseManager manager(String id) {
        return new MediationBaseManager(price(id));
    }

    static String url(String id, String what) {
        return "http://localhost/standin/" + String.valueOf(id).replace(' ', '_') + "/" + what;
    }

    static TextView adView(Context context, String text, Runnable onClick, Runnable onShown) {
        TextView view = new TextView(context);
        view.setText(text);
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

    static void whenShown(View view, Runnable onShown) {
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

    // Puts a full-screen view over the activity's content, for ads that show themselves.
    static void cover(Activity activity, View view) {
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content != null && view.getParent() == null) {
            content.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
