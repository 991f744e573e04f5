/*
 * Handles the Kuaishou splash load result for a KsSplashAd. It stores the ad and asks AdHelper for
 * a splash View. When no View comes back, it falls back to showing the ad as a Fragment in the
 * owner's container. Success or failure is then reported to the owner's SplashCallback, with
 * errors tagged by type 10.
 */
package com.pelvavik.plugin;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashAd owner;

    public KsSplashLoadListener(KsSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.listener != null) {
            ((SplashCallback) owner.listener).onError(10, code, msg);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        try {
            owner.splashAd = ad;
            ViewGroup container = owner.getAdContainer();
            View splashView = AdHelper.getSplashView(owner.context, ad, new KsSplashAdListener(owner));
            if (splashView != null) {
                owner.view = splashView;
            }
            boolean result = splashView != null;
            // 没有拿到开屏 View 时改用 Fragment 方式展示
            if (!result && owner.getActivity() != null) {
                // The container gets a freshly generated id because the fragment is placed by
                // container id.
                int containerId = View.generateViewId();
                container.setId(containerId);
                result = AdHelper.showSplashFragment(
                    owner.getActivity(),
                    containerId,
                    ad,
                    new KsSplashAdListener(
                        owner));
            }
            if (owner.listener != null) {
                // A missing view and a fragment that could not be shown both report error 10100001
                // with the message fail.
                if (result) {
                    ((SplashCallback) owner.listener).onSplashLoaded(owner);
                } else {
                    ((SplashCallback) owner.listener).onError(
                        10, 10100001,
                        "fail"
                    );
                }
            }
        } catch (Exception e) {
            // Any exception during setup, for example from a null container on the fragment path,
            // is reported with the same failure code.
            if (owner.listener != null) {
                ((SplashCallback) owner.listener).onError(10, 10100001, "fail");
            }
        }
    }
}
