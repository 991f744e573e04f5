/*
 * Relays splash SDK events to the holder's SplashCallback, skipping each event when
 * holder.listener is null. The only state, lastTickMs, keeps the latest countdown value from
 * onADTick and decides at dismissal whether the close is reported as a dismiss or a skip. Load
 * failures are not reported inline; they are posted to the main thread as an AdErrorNotifyTask.
 */
package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashListener implements SplashADListener {
    public final GdtSplashAdBase holder;
    public long lastTickMs;

    public GdtSplashListener(GdtSplashAdBase holder) {
        this.holder = holder;
        // -1 marks that no tick has arrived yet.
        this.lastTickMs = -1L;
    }

    @Override
    public void onADClicked() {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((SplashCallback)listener).onAdClicked();
        }
    }

    @Override
    public void onADDismissed() {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            long tickMs = this.lastTickMs;
            // Example: a last tick of 500 ms (below 700) reports onAdDismiss; a last tick of 3000
            // ms, or no tick at all (-1), reports onAdSkip.
            if (tickMs != -1L && tickMs < 700L) {
                ((SplashCallback)listener).onAdDismiss();
            } else {
                ((SplashCallback)listener).onAdSkip();
            }
        }
    }

    @Override
    public void onADExposure() {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((SplashCallback)listener).onAdExposure();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        GdtSplashAdBase provider = this.holder;
        if (provider.listener != null) {
            // The download-confirm listener is set before the caller learns of the load, and both
            // steps are skipped when no listener is attached.
            AdHelper.setSplashDownloadConfirmListener(provider.splashAd);
            ((SplashCallback)this.holder.listener).onSplashLoaded(this.holder);
        }
    }

    @Override
    public void onADPresent() {
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((SplashCallback)listener).onAdShow();
        }
    }

    @Override
    public void onADTick(long remainingMs) {
        // Stored even when no listener is set, so the dismiss decision still sees the countdown.
        this.lastTickMs = remainingMs;
        CommonListener listener = this.holder.listener;
        if (listener != null) {
            ((SplashCallback)listener).onADTick(remainingMs);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        try {
            // Any exception from getting the handler or posting is swallowed, and the failure then
            // reaches no one.
            AdUtils.getMainHandler().post(new AdErrorNotifyTask(this, error));
        } catch (Exception exception) {
        }
    }
}
