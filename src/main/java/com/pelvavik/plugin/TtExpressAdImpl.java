/*
 * Wraps one loaded feed ad from the SDK as an express ad. The constructor registers this object as
 * the ad's render, download and dislike listener, and each SDK event is then routed either to the
 * loader's listener as a NativeExpressCallback or to the loader's downloadListener. Rendering runs
 * render(), then onRenderSuccess or onRenderFail. getNativeExpressView keeps a weak reference to
 * the view it returns, so a later click can report that view. Price comes from the SDK's mediation
 * data, while platform and the request entry come from the loader's adData.
 */
package com.pelvavik.plugin;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TtExpressAdImpl extends AbstractExpressAd implements MediationExpressRenderListener, TTAppDownloadListener, AdRequestProvider {

    public final GroMoreMediationExpressAdLoader holder;
    public final TTFeedAd feedAd;
    /**
     * Null until getNativeExpressView runs, so clicks before that report a null view; each call
     * replaces it, so only the latest view is remembered.
     */
    public WeakHolder expressViewHolder;

    public TtExpressAdImpl(GroMoreMediationExpressAdLoader loader, TTFeedAd feedAd) {
        this.holder = loader;
        this.feedAd = feedAd;

        // Listeners are set here, before any render() call, so render and download events arrive
        // at this object.
        feedAd.setExpressRenderListener(this);
        feedAd.setDownloadListener(this);

        // Called last, after holder and feedAd are assigned, because it reads both; any Throwable
        // inside it is swallowed, so a failed dislike setup does not stop construction.
        registerDislikeCallback();
    }

    @Override
    public void destroy() {
        feedAd.destroy();
    }

    @Override
    public int getInteractionType() {
        return TtSdkHelper.getInteractionType(feedAd);
    }

    @Override
    public View getNativeExpressView() {
        View view = feedAd.getAdView();
        expressViewHolder = new WeakHolder();
        expressViewHolder.set(view);
        return view;
    }

    @Override
    public double getEcpm() {
        // Returns the mediation show eCPM parsed as a double when present, for example " 12.5 " is
        // trimmed and gives 12.5; a missing manager, missing info, or a null or blank string falls
        // back to getSafePrice().
        MediationBaseManager mediationManager = feedAd.getMediationManager();
        if (mediationManager != null) {
            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
            if (showEcpm != null) {
                final String ecpmStr = showEcpm.getEcpm();
                if (ecpmStr != null && !TextUtils.isEmpty(ecpmStr.trim())) {
                    return Double.parseDouble(ecpmStr.trim());
                }
            }
        }

        return getSafePrice();
    }

    @Override
    public int getPlatform() {
        return holder.adData.platform;
    }

    @Override
    public void render() {
        feedAd.render();
    }

    // region 负反馈回调

    public final void registerDislikeCallback() {
        try {
            if (feedAd != null) {
                // holder.getActivity() is evaluated here; if it or the SDK call throws, no dislike
                // callback is registered and no error surfaces.
                feedAd.setDislikeCallback(holder.getActivity(), new TtFeedExpressDislikeCallback(this));
            }
        } catch (Throwable ignore) {
        }
    }

    // endregion

    // region 特定于 TTFeedAd 的实现方法

    @Override
    public void onAdClick() {
        // The cast assumes the loader's listener is a NativeExpressCallback.
        if (holder.listener != null) {
            ((NativeExpressCallback) holder.listener).onAdClicked(this,
                    expressViewHolder != null ? (View) expressViewHolder.get() : null);
        }
    }

    @Override
    public void onAdShow() {
        if (holder.listener != null) {
            ((NativeExpressCallback) holder.listener).onAdShow(this);
        }
    }

    // endregion

    // region 实现下载状态更新的接口方法

    @Override
    public void onDownloadActive(long total, long current, String fileName, String appName) {
        // nothing to do.
    }

    @Override
    public void onDownloadFailed(long total, long current, String fileName, String appName) {
        // nothing to do.
    }

    @Override
    public void onDownloadFinished(long total, String fileName, String appName) {
        if (holder.downloadListener != null) {
            holder.downloadListener.onDownloadFinished(total, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long total, long current, String fileName, String appName) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (holder.downloadListener != null) {
            holder.downloadListener.onInstalled(fileName, appName);
        }
    }

    // endregion

    // region 模板渲染回调方法

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (holder.listener != null) {
            ((NativeExpressCallback) holder.listener).onRenderFail(this);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isNotFromPreLoad) {
        if (holder.listener != null) {
            ((NativeExpressCallback) holder.listener).onRenderSuccess(this);
        }
    }

    // endregion

    // The entry the ad was loaded for, named in its load report.
    @Override
    public AdData getAdRequest() {
        return holder.adData;
    }
}
