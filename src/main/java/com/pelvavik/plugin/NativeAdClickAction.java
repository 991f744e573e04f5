package com.pelvavik.plugin;

import android.content.Intent;
import android.view.View;

/**
 * 点击事件
 */
public class NativeAdClickAction implements View.OnClickListener {

    public final OwnNativeAd adView;

    public NativeAdClickAction(OwnNativeAd adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a clickController. Any exception from the click handling is
        // swallowed.
        try {
            int interactionType = adView.getInteractionType();

            OwnAdClickController controller = adView.clickController;
            if (controller != null) {
                AdData adData = adView.loader.config;
                ConfigFlagChecker clickGuard = controller.clickGuard;
                if (clickGuard != null) {
                    clickGuard.updateReady(adData);
                }
                controller.resetClickState(null);

                // Type 2 routes by download status. Status 0 passes the click to the downloader
                // and an installed app (refreshDownloadStatus true) is launched. Status 32
                // resumes, and any other status pauses.
                if (interactionType == 2) {
                    int downloadStatus = adView.downloadStatus;
                    if (downloadStatus == 0) {
                        adView.clickController.handleClick(v);
                    } else if (adView.refreshDownloadStatus()) {
                        OwnAdClickController appDownloader = adView.clickController;
                        String packageName = adView.adData.imageUrlAlt;
                        appDownloader.getClass();
                        try {
                            // A launch failure is ignored, but afterLaunch still runs.
                            Intent intent = appDownloader.context.getPackageManager().getLaunchIntentForPackage(packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            appDownloader.context.startActivity(intent);
                        } catch (Throwable ignored) {
                        }
                        PackageTracker.recordLaunch(packageName);
                    } else if (downloadStatus != 32) { // 1L << 5
                        adView.pauseAppDownload();
                    } else {
                        adView.resumeAppDownload();
                    }
                } else {
                    adView.clickController.handleClick(v);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
