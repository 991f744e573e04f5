// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

/**
 * The values are kept in private fields with no getters, so unlike the real slot they affect no ad
 * request in this stub.
 */
public class GMAdSlotBanner {
    private final boolean muted;
    private final boolean allowShowCloseBtn;
    private final int bannerSize;
    private final int width;
    private final int height;

    private GMAdSlotBanner(Builder builder) {
        muted = builder.muted;
        allowShowCloseBtn = builder.allowShowCloseBtn;
        bannerSize = builder.bannerSize;
        width = builder.width;
        height = builder.height;
    }

    public static class Builder {
        private boolean muted;
        private boolean allowShowCloseBtn;
        private int bannerSize;
        private int width;
        private int height;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            this.allowShowCloseBtn = allow;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
