// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.core.an;

public interface JadNativeAdCallback {
    void nativeAdDidLoad(JadNativeAd ad);

    void nativeAdDidFail(int code, String message);
}
