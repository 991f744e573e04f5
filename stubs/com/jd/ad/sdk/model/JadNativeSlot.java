// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.model;

public class JadNativeSlot {
    private final String placementId;
    private final float imageWidth;
    private final float imageHeight;

    private JadNativeSlot(Builder b) {
        placementId = b.placementId;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
    }

    public String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private String placementId;
        private float imageWidth;
        private float imageHeight;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setImageSize(float width, float height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public JadNativeSlot build() {
            return new JadNativeSlot(this);
        }
    }
}
