// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

/**
 * The stored values have no getters, so unlike the real slot they affect no request.
 */
public class GMAdSlotInterstitialFull {
    private final int width;
    private final int height;
    private final boolean muted;

    private GMAdSlotInterstitialFull(Builder builder) {
        width = builder.width;
        height = builder.height;
        muted = builder.muted;
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean muted;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull(this);
        }
    }
}
