// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), written for this plug-in's tests: not the real SDK.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public String lastBiddingSuccess;
    public String lastBiddingFail;

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
        lastBiddingSuccess = price;
    }

    public void biddingFail(String reason) {
        lastBiddingFail = reason;
    }
}
