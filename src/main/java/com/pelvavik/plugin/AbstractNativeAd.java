/*
 * Base state for a native ad: it holds the display container weakly, the status listener, view
 * binder, video option and download-dialog callback, plus a download status, progress and a button
 * label derived from them. Media and app details return null or zero here and are left to
 * subclasses. Download state comes in through setDownloadStatus, which recomputes the label with
 * updateButtonText and then tells the status listener. destroy drops the view reference and the
 * callbacks so the ad no longer keeps them reachable.
 */
package com.pelvavik.plugin;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvavik.fusionsdk.ads.nativ.NativeAd;
import com.pelvavik.fusionsdk.model.VideoOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNativeAd extends Bid implements NativeViewProvider, AdProvider {

    /**
     * Called by setDownloadStatus after each status change; cleared by destroy.
     */
    public NativeAd.NativeStatusChangeListener statusListener;
    /**
     * Created once and returned as-is by getExtraInfo, so every caller shares and may modify this
     * same map.
     */
    public final HashMap extraInfo = new HashMap();
    public NativeAd.ViewBinder viewBinder;
    /**
     * Holds the container passed to registerViewForInteraction without keeping it alive; null
     * before any registration and after destroy.
     */
    public WeakReference viewRef;
    /**
     * Shown in the label as a percentage while downloadStatus is 4; nothing here limits it to
     * 0–100.
     */
    public int progress = 0;
    public int downloadStatus = 0;
    public int status;
    public VideoOption videoOption;
    /**
     * Set by updateButtonText; when null or empty, getButtonText falls back to its fixed default
     * label.
     */
    public String buttonText;
    public NativeAd.DownloadDialogCallBack downloadDialogCallBack;

    public AbstractNativeAd() {
    }

    @Override
    public void destroy() {
        if (this.viewRef != null) {
            this.viewRef.clear();
        }

        this.viewRef = null;
        if (this.videoOption != null) {
            this.videoOption = null;
        }

        if (this.statusListener != null) {
            this.statusListener = null;
        }

        if (this.viewBinder != null) {
            this.viewBinder = null;
        }
        this.downloadDialogCallBack = null;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getButtonText() {
        // TextUtils.isEmpty treats null and zero-length alike, so a label that was never set still
        // yields the default text.
        return TextUtils.isEmpty(this.buttonText) ? "了解详情" : this.buttonText;
    }

    @Override
    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    public int getDuration() {
        return 0;
    }

    public Map getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public View getView() {
        // The field is read once into a local, so a concurrent destroy that nulls it cannot cause
        // a NullPointerException between the check and the get. The result is the registered
        // container group, or null if none was registered or it was collected.
        WeakReference ref = this.viewRef;
        Object view = null;
        if (ref != null) {
            try {
                if (ref.get() != null) {
                    view = ref.get();
                }
            } catch (Exception e) {
                view = null;
            }
        }

        return (View) view;
    }

    @Override
    public String getDescriptionUrl() {
        return null;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void pauseAppDownload() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void registerViewForInteraction(ViewGroup group, View view) {
        // Each shorter overload fills its missing arguments with null and ends in the
        // four-argument version, so overriding that one covers all of them.
        this.registerViewForInteraction(group, view, (FrameLayout.LayoutParams) null);
    }

    public void registerViewForInteraction(ViewGroup group, View view, FrameLayout.LayoutParams params) {
        ArrayList clickViews = new ArrayList();
        clickViews.add(view);
        this.registerViewForInteraction(group, clickViews, params);
    }

    public void registerViewForInteraction(ViewGroup group, List clickViews) {
        this.registerViewForInteraction(group, clickViews, (FrameLayout.LayoutParams) null);
    }

    public void registerViewForInteraction(ViewGroup group, List clickViews, FrameLayout.LayoutParams params) {
        this.registerViewForInteraction(group, clickViews, (List) null, params);
    }

    public void registerViewForInteraction(ViewGroup group, List clickViews, List creativeViews) {
        this.registerViewForInteraction(group, clickViews, creativeViews, (FrameLayout.LayoutParams) null);
    }

    public void registerViewForInteraction(ViewGroup group, List clickViews, List creativeViews, FrameLayout.LayoutParams params) {
        WeakReference ref = this.viewRef;

        // Keeps the first container that is still alive
        try {
            // Example: register group A, then group B while A is still alive, and getView returns
            // A; only after A is collected does a later call store B.
            if (ref == null || ref.get() == null) {
                ref = new WeakReference(group);
            }
        } catch (Exception e) {
        }

        this.viewRef = ref;
    }

    @Override
    public void resumeAppDownload() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void setNativeVideoListener(NativeAd.NativeVideoListener listener) {
    }

    public void startVideo() {
    }

    public void stopVideo() {
    }

    @Override
    public Map getPermissionsMap() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getDeveloperName() {
        return null;
    }

    @Override
    public String getPermissionsInfo() {
        return null;
    }

    @Override
    public String getPermissionsUrl() {
        return null;
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public long getAppPackageSize() {
        return 0L;
    }

    @Override
    public void setNativeStatusChangeListener(NativeAd.NativeStatusChangeListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setViewBinder(NativeAd.ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }


    public void updateButtonText() {
        // The cast requires the concrete subclass to also be a NativeAd, or a ClassCastException
        // is thrown. For any interaction type other than 2, the label is the same fixed text as
        // getButtonText's default.
        if (((NativeAd) this).getInteractionType() != 2) {
            this.buttonText = "了解详情";
        } else {
            // Status values not listed below fall to default and leave the previous label
            // unchanged.
            int status = getDownloadStatus();

            int progress = getProgress();
            switch (status) {
                case 0:
                    this.buttonText = "立即下载";
                    break;
                case 1:
                    this.buttonText = "立即打开";
                    break;
                case 4:
                    // Example: progress 45 gives the in-progress prefix followed by "45%".
                    this.buttonText = "下载中" + progress + "%";
                    break;
                case 8:
                    this.buttonText = "立即安装";
                    break;
                case 16:
                    this.buttonText = "重新下载";
                    break;
                case 32:
                    this.buttonText = "继续下载";
                    break;
                default:
                    break;
            }

        }
    }

    public void setDownloadStatus(int status) {
        // The label is recomputed before the listener runs, so a listener that reads getButtonText
        // sees text matching the new status.
        this.downloadStatus = status;
        this.updateButtonText();
        if (this.statusListener != null) {
            this.statusListener.onAdStatusChanged();
        }

    }

    public void setDownloadDialogCallBack(NativeAd.DownloadDialogCallBack downloadDialogCallBack) {
        this.downloadDialogCallBack = downloadDialogCallBack;
    }


    public NativeAd.DownloadDialogCallBack getDownloadDialogCallBack() {
        return downloadDialogCallBack;
    }
}
