/*
 * Receives GDT express ad callbacks for a NativeExpressAdapter. onADLoaded wraps each view in a
 * GdtNativeExpressAd, rebuilds owner.adsByView and hands the wrapper list to the listener. Later
 * per-view callbacks forward the looked-up wrapper. A missing ad is reported on the main thread
 * through NoAdTask.
 */
package com.pelvavik.plugin;

import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bridges GDT express callbacks to the owner's listener. owner.adsByView maps each platform view to
 * its wrapper, and per-view callbacks look the wrapper up there.
 */
public class QqNativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Supplies the listener, adsByView, slotConfig and notifyFirstAd.
     */
    public final NativeExpressAdapter owner;

    public QqNativeExpressListener(NativeExpressAdapter owner) {
        this.owner = owner;
    }

    public void onADClicked(NativeExpressADView nativeExpressADView) {
        NativeExpressAdapter owner = this.owner;
        CommonListener listener = owner.listener;
        if (listener != null) {
            NativeExpressCallback listener2 = (NativeExpressCallback) listener;
            // A view not in adsByView, such as one from an earlier batch, yields a null wrapper.
            listener2.onAdClicked(owner.adsByView.get(nativeExpressADView), nativeExpressADView);
        }
    }

    public void onADClosed(NativeExpressADView nativeExpressADView) {
        NativeExpressAdapter adapter = this.owner;
        CommonListener listener = adapter.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdClosed(adapter.adsByView.get(nativeExpressADView));
        }
        // The view is removed only when the owner has a slotConfig, after the listener has heard
        // of the close.
        TouchTrackingListener touchListener = this.owner.slotConfig;
        if (touchListener != null) {
            // remove the ad view, or its wrapping container if it has one
            if (nativeExpressADView != null) {
                try {
                    ViewGroup parent = (ViewGroup) nativeExpressADView.getParent();
                    // If the parent is an AdContainerLayout, the whole container is removed;
                    // otherwise only the ad view is removed.
                    if (parent != null && parent instanceof AdContainerLayout) {
                        AdUtils.removeFromParent(parent);
                    } else {
                        AdUtils.removeFromParent(nativeExpressADView);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void onADExposure(NativeExpressADView nativeExpressADView) {
        NativeExpressAdapter adapter = this.owner;
        CommonListener listener = adapter.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdShow(adapter.adsByView.get(nativeExpressADView));
        }
    }

    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty batch is reported as an error, and adsByView is left untouched.
        if (list == null || list.isEmpty()) {
            CommonListener listener = this.owner.listener;
            if (listener != null) {
                ((NativeExpressCallback) listener).onError(2, -1003006001, "ads is empty");
                return;
            }
            return;
        }
        NativeExpressAdapter adapter = this.owner;
        // The map is created on the first non-empty batch and cleared on later ones.
        if (adapter.adsByView == null) {
            adapter.adsByView = new HashMap();
        } else {
            adapter.adsByView.clear();
        }
        List<NativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NativeExpressADView nativeExpressADView = list.get(i);
            GdtNativeExpressAd expressAd = new GdtNativeExpressAd(this.owner, nativeExpressADView);
            ads.add(expressAd);
            this.owner.adsByView.put(nativeExpressADView, expressAd);
            // notifyFirstAd runs once per batch, after the first wrapper is mapped and before the
            // listener gets the list. A batch of 3 gives 3 wrappers and one call.
            if (i == 0) {
                this.owner.notifyFirstAd();
            }
        }
        CommonListener listener = this.owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onAdLoaded(this.owner, ads);
        }
    }

    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }

    public void onNoAD(AdError adError) {
        // The listener is checked on the callback thread, and nothing is posted when it is null.
        if (this.owner.listener != null) {
            AdUtils.getMainHandler().post(new NoAdTask(this, adError));
        }
    }

    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        NativeExpressAdapter owner = this.owner;
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onRenderFail(owner.adsByView.get(nativeExpressADView));
        }
    }

    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        NativeExpressAdapter owner = this.owner;
        CommonListener listener = owner.listener;
        if (listener != null) {
            ((NativeExpressCallback) listener).onRenderSuccess(owner.adsByView.get(nativeExpressADView));
        }
    }
}
