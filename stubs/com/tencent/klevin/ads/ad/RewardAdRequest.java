// Stand-in for the Klevin ad SDK (com.tencent.klevin), written for this plug-in's tests: not the real SDK.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest {
    final long posId;
    final int adCount;
    final boolean autoMute;

    private RewardAdRequest(Builder b) {
        posId = b.posId;
        adCount = b.adCount;
        autoMute = b.autoMute;
    }

    public static class Builder {
        private long posId;
        private int adCount = 1;
        private boolean autoMute;

        public Builder autoMute(boolean mute) {
            autoMute = mute;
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

        public RewardAdRequest build() {
            return new RewardAdRequest(this);
        }
    }
}
