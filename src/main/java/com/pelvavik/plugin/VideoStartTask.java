package com.pelvavik.plugin;

/**
 * Starts the GDT native video (TencentNativeAd.startVideo posts it).
 */
public class VideoStartTask implements Runnable {
    public final TencentNativeAd owner;

    public VideoStartTask(TencentNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.nativeAdData != null) {
            this.owner.nativeAdData.startVideo();
        }
    }
}
