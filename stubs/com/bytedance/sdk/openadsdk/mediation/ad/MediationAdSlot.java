// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    /**
     * Options are stored but never read in this stub, so they change nothing; the real SDK applies
     * them to the mediated ad.
     */
    private final boolean muted;
    private final boolean allowShowCloseBtn;
    private final boolean useSurfaceView;
    private final Map<String, Object> extras;

    MediationAdSlot(Builder builder) {
        this.muted = builder.muted;
        this.allowShowCloseBtn = builder.allowShowCloseBtn;
        this.useSurfaceView = builder.useSurfaceView;
        this.extras = new HashMap<>(builder.extras);
    }

    public static class Builder {
        private boolean muted;
        private boolean allowShowCloseBtn;
        private boolean useSurfaceView;
        private final Map<String, Object> extras = new HashMap<>();

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            this.allowShowCloseBtn = allow;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            this.useSurfaceView = use;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
