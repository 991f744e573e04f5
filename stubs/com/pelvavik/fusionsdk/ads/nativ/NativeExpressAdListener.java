// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public interface NativeExpressAdListener extends CommonListener {
    void onNativeExpressAdLoad(List<NativeExpressAd> ads);

    void onRenderSuccess(NativeExpressAd ad);

    void onRenderFail(NativeExpressAd ad);

    void onAdShow(NativeExpressAd ad);

    void onAdClicked(NativeExpressAd ad, View view);

    void onAdClosed(NativeExpressAd ad);
}
