package com.pelvavik.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.notice.NoticeAd;

/**
 * Callback for one candidate ad. slot ties it to a round (compared with host.groupIndex), and
 * position orders it within that round. run() turns a timeout into an error.
 */
public class NoticeAdCandidateListener extends AdEventReporter implements NoticeAdCallback, Runnable {

    public final int slot;
    public final int position;
    public final AdData slotConfig;
    public final Handler mainHandler;
    public boolean handled;
    public final NoticeAdController host;

    public NoticeAdCandidateListener(NoticeAdController host, int slot, int position, AdData adData) {
        this.host = host;
        this.slot = slot;
        this.position = position;
        this.slotConfig = adData;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handled = false;
    }

    @Override
    public void onAdLoaded(RenderableNoticeAd ad) {
        // Drops everything pending on this handler, such as a posted timeout, once a result
        // arrives.
        this.mainHandler.removeCallbacksAndMessages(null);
        reportLoadSuccess(this.host.appContext, this.slotConfig);
        // Ads from a stale round, a repeated callback, or one arriving while an ad is already
        // showing are destroyed, not stored.
        if (this.slot == this.host.groupIndex) {
            if (!this.handled) {
                this.handled = true;
                if (!this.host.loading) {
                    this.host.slots.put(this.position, ad);
                    // Shows only if this is the position now awaited. Later positions wait in
                    // slots until earlier ones fail.
                    if (this.position == this.host.currentIndex) {
                        showAd();
                    }
                } else {
                    ad.destroy();
                }
            } else {
                ad.destroy();
            }
        } else {
            ad.destroy();
        }
    }

    @Override
    public void onError(int mediaType, int code, String message) {
        this.mainHandler.removeCallbacksAndMessages(null);
        reportLoadError(this.host.appContext, this.slotConfig, String.valueOf(code), message);
        if (this.host.matcher != null) {
            this.host.matcher.onAdError(mediaType, code, message);
        }
        // Only the first outcome per loader in the current round counts. While an ad is showing,
        // an error is only reported.
        if (this.slot == this.host.groupIndex && !this.handled) {
            this.handled = true;
            if (!this.host.loading) {
                this.host.results.add(Integer.valueOf(this.position));
                if (this.host.currentIndex == this.position) {
                    // The awaited position failed, so move on to the next one.
                    loadNextAd();
                }
                // results holds only failed positions, so equal sizes mean the whole round failed
                // and the next round starts.
                if (this.host.results.size() == this.host.startedCount) {
                    this.host.groupIndex++;
                    this.host.loadNext();
                }
            }
        }
    }

    @Override
    public void run() {
        // Timeout goes through onError, so handled is set and a late onAdLoaded is destroyed.
        onError(this.slotConfig.platform, -2013002, "time out");
    }

    @Override
    public void onAdClicked() {
        if (this.slot == this.host.groupIndex) {
            AdHelper.reportClick(this.host.appContext, this.slotConfig, this.host, null);
            // Reports go out for any position in the current round, but the outer listener hears
            // only about the displayed one.
            if (this.host.listener != null && this.position == this.host.currentIndex) {
                this.host.listener.onAdClicked();
            }
        }
    }

    @Override
    public void onAdShow() {
        if (this.slot == this.host.groupIndex) {
            AdHelper.reportImpression(this.host.appContext, this.slotConfig, this.host, null);
            if (this.host.listener != null && this.position == this.host.currentIndex) {
                this.host.listener.onAdShow();
            }
        }
    }

    /**
     * Skips already-failed positions, shows a ready one, and stops at a position still loading so
     * its onAdLoaded can show it.
     */
    public final void loadNextAd() {
        this.host.currentIndex++;
        if (this.host.slots.get(this.host.currentIndex) != null) {
            showAd();
        } else if (this.host.results.contains(this.host.currentIndex)) {
            loadNextAd();
        }
    }

    public final void showAd() {
        try {
            // Set first so results arriving afterwards are destroyed instead of stored.
            NoticeAdController.setLoading(this.host, true);
            NoticeAd noticeAd = (NoticeAd) this.host.slots.get(this.host.currentIndex);
            AdHelper.reportAdEvent(this.host.appContext, 1006, AdDataHelper.toAdData(noticeAd), null);
            if (this.host.listener != null) {
                this.host.listener.onNoticeAdLoad(noticeAd);
                AnimatedView animatedView = ((RenderableNoticeAd) noticeAd).getRenderer();
                AppContext appContextManager = AppContext.getInstance();
                Activity activity = this.host.getActivity();
                if (activity != null) {
                    try {
                        // Attached only to a live, focused activity, and hidden until the posted
                        // task runs.
                        if (!activity.isDestroyed() && activity.hasWindowFocus()) {
                            FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
                            View view = animatedView.getView();
                            frameLayout.addView(view);
                            view.setVisibility(View.INVISIBLE);
                            view.post(new ResourceShowTask(appContextManager, animatedView, view, null));
                        }
                    } catch (Exception e) {
                    }
                }
                AdUtils.dispatchEvent(1, 3, false, new EventLogger(), new Object[]{this.host.getActivity(), this.slotConfig, animatedView.getView(), 5});
            }
            // Every other stored ad is destroyed; the shown one is kept.
            int size = this.host.slots.size();
            for (int i = 0; i < size; i++) {
                int keyAt = this.host.slots.keyAt(i);
                if (keyAt != this.host.currentIndex) {
                    NoticeAd noticeAd2 = (NoticeAd) this.host.slots.get(keyAt);
                    if (!(noticeAd2 == null || noticeAd2 == noticeAd)) {
                        noticeAd2.destroy();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
