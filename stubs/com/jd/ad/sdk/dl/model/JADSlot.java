// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private final String slotID;
    private final float width;
    private final float height;
    private final boolean closeButtonHidden;
    private final float tolerateTime;
    private final int skipTime;
    private final int splashClickAreaType;

    private JADSlot(Builder b) {
        slotID = b.slotID;
        width = b.width;
        height = b.height;
        closeButtonHidden = b.closeButtonHidden;
        tolerateTime = b.tolerateTime;
        skipTime = b.skipTime;
        splashClickAreaType = b.splashClickAreaType;
    }

    public String getSlotID() {
        return slotID;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public static class Builder {
        private String slotID;
        private float width;
        private float height;
        private boolean closeButtonHidden;
        private float tolerateTime;
        private int skipTime = 5;
        private int splashClickAreaType;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            this.closeButtonHidden = hidden;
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

        public Builder setSplashClickAreaType(int type) {
            this.splashClickAreaType = type;
            return this;
        }

        public JADSlot build() {
            return new JADSlot(this);
        }
    }
}
