// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends FrameLayout {
    private OnNativeAdClickListener clickListener;
    private INativeAd nativeAd;

    public PPSNativeView(Context context) {
        super(context);
    }

    public void setOnNativeAdClickListener(OnNativeAdClickListener listener) {
        this.clickListener = listener;
    }

    public void register(INativeAd ad) {
        this.nativeAd = ad;
        // Only clicks are forwarded; unlike the real view, nothing is drawn or counted as shown.
        setOnClickListener(v -> {
            if (nativeAd != null && clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public void unregister() {
        nativeAd = null;
        setOnClickListener(null);
        setClickable(false);
    }

    public interface OnNativeAdClickListener {
        void onClick(View view);
    }
}
