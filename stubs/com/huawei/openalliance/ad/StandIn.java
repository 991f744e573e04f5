// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

public final class StandIn {
    public static final int NO_FILL_CODE = 204;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /**
     * Fill is decided by the id alone, with no request: an id containing nofill fails and any
     * other succeeds, where the real SDK asks its ad server.
     */
    public static boolean isNoFill(String id) {
        return id != null && id.contains("nofill");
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

    public static Dialog showDialog(Activity activity, View content, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }

    public static <T> void loadAds(String[] ids, Function<String, T> make, Consumer<Map<String, List<T>>> loaded, IntConsumer failed) {
        post(() -> {
            Map<String, List<T>> ads = new HashMap<>();
            if (ids != null) {
                for (String id : ids) {
                    if (id != null && !isNoFill(id)) {
                        ads.put(id, Collections.singletonList(make.apply(id)));
                    }
                }
            }
            if (ads.isEmpty()) {
                failed.accept(NO_FILL_CODE);
            } else {
                loaded.accept(ads);
            }
        });
    }

    /**
     * Every field is made from the id or fixed, with placeholder image links and no app info,
     * where real ads carry server-sent content.
     */
    public static final class NativeAdData implements INativeAd {
        private final String id;

        public NativeAdData(String id) {
            this.id = id;
        }

        public String getTitle() {
            return "Ad " + id;
        }

        public String getDescription() {
            return "Description of ad " + id;
        }

        public boolean isVideoAd() {
            return false;
        }

        public int getCreativeType() {
            return 2;
        }

        public ImageInfo getIcon() {
            return new ImageInfo("https://example.com/icon/" + id + ".png");
        }

        public List<ImageInfo> getImageInfos() {
            return Collections.singletonList(new ImageInfo("https://example.com/ad/" + id + ".jpg"));
        }

        public AppInfo getAppInfo() {
            return null;
        }
    }

    public static final class RewardAd implements IRewardAd {
        private boolean shown;

        public void show(Activity activity, IRewardAdStatusListener listener) {
            if (shown || activity == null) {
                return;
            }
            shown = true;
            // A plain dialog stands in for the real SDK's video player, and onAdError is never
            // called.
            Dialog dialog = showDialog(activity, adView(activity, v -> listener.onAdClicked()), listener::onAdClosed);
            post(listener::onAdShown);
            // The video plays for three seconds, then completes, rewards and closes.
            postDelayed(() -> {
                listener.onAdCompleted();
                listener.onRewarded();
                dialog.dismiss();
            }, 3000);
        }
    }
}
