/*
 * Runnable that runs only on SDK versions at or above a threshold. It resolves the preload
 * session's activity through a weak reference and requests a single ad with a PreloadAdListener.
 * Any Throwable is swallowed.
 */
package com.pelvavik.plugin;

import android.app.Activity;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.model.AdCode;

import java.lang.ref.WeakReference;

/**
 * Loads one preload ad for codeInfo's code on the session's activity, then clears the session's
 * preloading flag.
 */
public class AdLoadRunnable implements Runnable{
    public final AdCodeInfo codeInfo;
    public AdLoadRunnable(AdPreloader plugin, AdCodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    @Override
    public void run() {
        Activity activity = null;
        try {
            // Below this SDK version nothing runs at all, so the preloading flag is not reset
            // either.
            if (FusionAdSDK.getSdkVersion() >= 2937) {
                PreloadSession session = AdPreloader.getInstance().session;
                if (session != null) {
                    WeakReference weakReference = session.activityRef;
                    if (weakReference != null) activity = (Activity) weakReference.get();
                }
                // 确保 activity 不为空且未 destroy
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // getAd takes its arguments by position in an Object array: the activity, the
                    // built AdCode with orientation 1, two nulls, then the listener.
                    FusionAdFactory.getAd(new Object[]{activity, new AdCode.Builder()
                            .setCodeId(codeInfo.codeId)
                            .setOrientation(1)
                            .build(), null, null, new PreloadAdListener()});
                }
                // 重置 preloading
                PreloadSession latestSession = AdPreloader.getInstance().session;
                if (latestSession != null) latestSession.preloading = false;
            }
        } catch (Throwable ignored) {
        }
    }
}
