// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

/**
 * The values are kept in private fields with no getters, so unlike the real slot they affect no ad
 * request here.
 */
public class GMAdSlotNative {
    private final int width;
    private final int height;
    private final boolean muted;
    private final int adCount;

    private GMAdSlotNative(Builder builder) {
        width = builder.width;
        height = builder.height;
        muted = builder.muted;
        adCount = builder.adCount;
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean muted;
        private int adCount = 1;

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public int adStyleType;

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
