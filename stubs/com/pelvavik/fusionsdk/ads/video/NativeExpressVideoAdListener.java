// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.video;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public interface NativeExpressVideoAdListener extends CommonListener {
    void onNativeExpressVideoAdLoad(List<NativeExpressVideoAd> ads);

    void onRenderSuccess(NativeExpressVideoAd ad);

    void onRenderFail(NativeExpressVideoAd ad);

    void onAdShow(NativeExpressVideoAd ad);

    void onAdClicked(NativeExpressVideoAd ad, View view);

    default void onVideoLoad(NativeExpressVideoAd ad) {
    }

    void onVideoAdStartPlay(NativeExpressVideoAd ad);

    void onVideoAdPaused(NativeExpressVideoAd ad);

    void onVideoAdContinuePlay(NativeExpressVideoAd ad);

    void onVideoProgressUpdate(NativeExpressVideoAd ad, long current, long total);

    void onVideoAdComplete(NativeExpressVideoAd ad);

    void onVideoError(NativeExpressVideoAd ad, int what, String msg);
}
