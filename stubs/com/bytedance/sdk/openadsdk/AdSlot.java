// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;
    final int imageWidth;
    final int imageHeight;
    final boolean supportDeepLink;
    final int nativeAdType;
    final int orientation;
    final String userId;
    final String mediaExtra;
    final MediationAdSlot mediationAdSlot;

    AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount > 0 ? b.adCount : 1;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        supportDeepLink = b.supportDeepLink;
        nativeAdType = b.nativeAdType;
        orientation = b.orientation;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
        mediationAdSlot = b.mediationAdSlot;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private int imageWidth;
        private int imageHeight;
        private boolean supportDeepLink;
        private int nativeAdType;
        private int orientation;
        private String userId;
        private String mediaExtra;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            this.supportDeepLink = support;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidth = widthDp;
            this.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setNativeAdType(int type) {
            this.nativeAdType = type;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot slot) {
            this.mediationAdSlot = slot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
