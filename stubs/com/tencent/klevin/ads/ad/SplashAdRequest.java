// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    final long posId;
    final int adCount;
    final int waitTime;

    private SplashAdRequest(Builder b) {
        posId = b.posId;
        adCount = b.adCount;
        waitTime = b.waitTime;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;
        private int waitTime;

        public Builder setWaitTime(int waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
