// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/**
 * The values are kept in private fields with no getters, so unlike the real slot they affect no ad
 * request in this stub.
 */
public class GMAdSlotFullVideo {
    private final boolean muted;
    private final Map<String, String> customData;
    private final String userId;
    private final int orientation;

    private GMAdSlotFullVideo(Builder builder) {
        muted = builder.muted;
        customData = builder.customData;
        userId = builder.userId;
        orientation = builder.orientation;
    }

    public static class Builder {
        private boolean muted;
        private Map<String, String> customData = new HashMap<>();
        private String userId;
        private int orientation;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo(this);
        }
    }
}
