// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.work;

public class JadPlacementParams {
    private final String placementId;
    private final float width;
    private final float height;
    private final boolean closeHide;
    private final float tolerateTime;
    private final int skipTime;
    private final int splashAdClickAreaType;

    private JadPlacementParams(Builder b) {
        placementId = b.placementId;
        width = b.width;
        height = b.height;
        closeHide = b.closeHide;
        tolerateTime = b.tolerateTime;
        skipTime = b.skipTime;
        splashAdClickAreaType = b.splashAdClickAreaType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public static class Builder {
        private String placementId;
        private float width;
        private float height;
        private boolean closeHide;
        private float tolerateTime;
        private int skipTime = 5;
        private int splashAdClickAreaType;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCloseHide(boolean closeHide) {
            this.closeHide = closeHide;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            this.skipTime = skipTime;
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            this.splashAdClickAreaType = type;
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams(this);
        }
    }
}
