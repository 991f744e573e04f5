package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.ads.CommonListener;

/**
 * Banner callbacks: loaded with its renderable ad, shown, and clicked.
 */
public interface NoticeAdCallback extends CommonListener {
    void onAdLoaded(RenderableNoticeAd adImpl);

    void onAdShow();

    void onAdClicked();
}
