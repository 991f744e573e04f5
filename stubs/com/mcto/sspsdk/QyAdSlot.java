// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

public final class QyAdSlot {
    final String codeId;
    final boolean supportDeeplink;
    final boolean supportNegativeFeedback;
    final boolean mute;
    final int rewardVideoAdOrientation;
    final int timeout;
    final QyBannerStyle bannerStyle;

    private QyAdSlot(Builder builder) {
        codeId = builder.codeId;
        supportDeeplink = builder.supportDeeplink;
        supportNegativeFeedback = builder.supportNegativeFeedback;
        mute = builder.mute;
        rewardVideoAdOrientation = builder.rewardVideoAdOrientation;
        timeout = builder.timeout;
        bannerStyle = builder.bannerStyle;
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static final class Builder {
        private String codeId;
        private boolean supportDeeplink;
        private boolean supportNegativeFeedback;
        private boolean mute;
        private int rewardVideoAdOrientation;
        private int timeout;
        private QyBannerStyle bannerStyle;

        private Builder() {
        }

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportDeeplink(boolean support) {
            supportDeeplink = support;
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            supportNegativeFeedback = support;
            return this;
        }

        public Builder isMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            rewardVideoAdOrientation = orientation;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            bannerStyle = style;
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
