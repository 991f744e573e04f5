package com.pelvavik.plugin;

/**
 * Maps download callbacks to host status codes: 0 idle, 4 in progress, 1 or 8 ready, 32 finished.
 */
public class OwnNativeAdDownloadListener implements AppDownloadStatusCallback {

    public final OwnNativeAd host;

    public OwnNativeAdDownloadListener(OwnNativeAd hostContainer) {
        this.host = hostContainer;
    }

    @Override
    public void onPercent(int step) {
        // A negative step keeps the previous progress.
        if (step >= 0) {
            host.progress = step;
        }
        host.setDownloadStatus(4);
    }

    @Override
    public void onStopped(DownloadTask task) {
        host.setDownloadStatus(32);
    }

    @Override
    public void onCompleted(DownloadTask task) {
        boolean installed = AdDataHelper.isAppInstalled(host.loader.context, host.adData.packageName);
        // 1 when the ad's package is already installed, otherwise 8.
        host.setDownloadStatus(installed ? 1 : 8);
        host.onAppDownloadEvent(false);
    }

    @Override
    public void onProgress(DownloadTask task, long currentStep, int totalStep) {
        if (currentStep > 0) {
            host.adData.fileSize = currentStep;
        }
        host.setDownloadStatus(4);
    }

    @Override
    public void onIdle() {
        host.setDownloadStatus(0);
    }
}
