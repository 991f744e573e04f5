// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.ad.sdk.banner.JADBannerListener;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.interstitial.JADInterstitialListener;
import com.jd.ad.sdk.splash.JADSplashListener;

import java.util.List;

public final class StandIn {
    public static final int NO_FILL_CODE = 204;
    public static final String NO_FILL_MESSAGE = "no fill";

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /**
     * A slot ID containing "nofill" always fails with NO_FILL_CODE in this stub, whereas the real
     * SDK learns whether a slot is filled from its ad server's response, not from the ID.
     */
    public static boolean isNoFill(String id) {
        return id != null && id.contains("nofill");
    }

    /**
     * In this stub the price is read from the digits after the last '@' in the slot ID, so
     * "slot@150" gives 150 and "slot", "slot@" or "slot@abc" give 0; the real SDK reports a price
     * sent back by its ad server.
     */
    public static int price(String id) {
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

    public static String title(String id) {
        return "Ad " + id;
    }

    public static String description(String id) {
        return "Description of ad " + id;
    }

    public static String imageUrl(String id) {
        return "https://example.com/ad/" + id + ".jpg";
    }

    public static Bitmap logo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public static View adView(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    public static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void register(ViewGroup container, List<View> clickViews, View.OnClickListener onClick, Runnable onExposure) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(onClick);
                }
            }
        }
        if (container != null) {
            whenAttached(container, onExposure);
        }
    }

    public interface Events {
        void failed(int code, String message);

        void loaded();

        void rendered(View view);

        void exposed();

        void clicked();

        void closed();
    }

    public static final class Ad {
        private final Context context;
        private final String id;
        private final Events events;
        private View view;
        private Dialog dialog;
        private boolean exposed;
        private boolean closed;

        public Ad(Context context, String id, Events events) {
            this.context = context;
            this.id = id;
            this.events = events;
        }

        /**
         * Loading here sends no request: after one post to the main looper it either fails or
         * succeeds with a local grey "Ad" text view, unlike the real SDK, which fetches the ad
         * over the network.
         */
        public void load(boolean exposeOnAttach, int closeAfterSeconds) {
            post(() -> {
                if (closed) {
                    return;
                }
                if (isNoFill(id)) {
                    events.failed(NO_FILL_CODE, NO_FILL_MESSAGE);
                    return;
                }
                events.loaded();
                view = adView(context, v -> events.clicked());
                if (exposeOnAttach) {
                    whenAttached(view, () -> expose(closeAfterSeconds));
                }
                events.rendered(view);
            });
        }

        public void showDialog(Activity activity) {
            if (view == null || closed || dialog != null) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> close());
            dialog.show();
            expose(0);
        }

        public void close() {
            if (closed) {
                return;
            }
            closed = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (view != null) {
                events.closed();
            }
        }

        private void expose(int closeAfterSeconds) {
            if (exposed || closed) {
                return;
            }
            exposed = true;
            events.exposed();
            if (closeAfterSeconds > 0) {
                postDelayed(this::close, closeAfterSeconds * 1000L);
            }
        }
    }

    public static Events events(JadListener l) {
        return new Events() {
            public void failed(int code, String message) { l.onAdLoadFailed(code, message); }
            public void loaded() { l.onAdLoadSuccess(); }
            public void rendered(View view) { l.onAdRenderSuccess(view); }
            public void exposed() { l.onAdExposure(); }
            public void clicked() { l.onAdClicked(); }
            public void closed() { l.onAdDismissed(); }
        };
    }

    public static Events events(JADFeedListener l) {
        return new Events() {
            public void failed(int code, String message) { l.onLoadFailure(code, message); }
            public void loaded() { l.onLoadSuccess(); }
            public void rendered(View view) { l.onRenderSuccess(view); }
            public void exposed() { l.onExposure(); }
            public void clicked() { l.onClick(); }
            public void closed() { l.onClose(); }
        };
    }

    public static Events events(JADBannerListener l) {
        return new Events() {
            public void failed(int code, String message) { l.onLoadFailure(code, message); }
            public void loaded() { l.onLoadSuccess(); }
            public void rendered(View view) { l.onRenderSuccess(view); }
            public void exposed() { l.onExposure(); }
            public void clicked() { l.onClick(); }
            public void closed() { l.onClose(); }
        };
    }

    public static Events events(JADInterstitialListener l) {
        return new Events() {
            public void failed(int code, String message) { l.onLoadFailure(code, message); }
            public void loaded() { l.onLoadSuccess(); }
            public void rendered(View view) { l.onRenderSuccess(view); }
            public void exposed() { l.onExposure(); }
            public void clicked() { l.onClick(); }
            public void closed() { l.onClose(); }
        };
    }

    public static Events events(JADSplashListener l) {
        return new Events() {
            public void failed(int code, String message) { l.onLoadFailure(code, message); }
            public void loaded() { l.onLoadSuccess(); }
            public void rendered(View view) { l.onRenderSuccess(view); }
            public void exposed() { l.onExposure(); }
            public void clicked() { l.onClick(); }
            public void closed() { l.onClose(); }
        };
    }
}
