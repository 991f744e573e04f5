// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    private final int layoutId;
    private final int mediaViewId;

    MediationViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.mediaViewId = builder.mediaViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int mediaViewId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewIdId(int id) {
            this.mediaViewId = id;
            return this;
        }

        public MediationViewBinder build() {
            return new MediationViewBinder(this);
        }
    }
}
