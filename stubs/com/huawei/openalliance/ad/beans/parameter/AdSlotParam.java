// Stand-in for the Huawei ads SDK (com.huawei.openalliance.ad), written for this plug-in's tests: not the real SDK.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.ArrayList;
import java.util.List;

public class AdSlotParam {
    private final List<String> adIds;
    /**
     * Device type, test flag and orientation are stored but never read; only the ad ids shape this
     * stub's loading, unlike the real SDK's request.
     */
    private final int deviceType;
    private final boolean test;
    private final int orientation;

    private AdSlotParam(Builder b) {
        adIds = b.adIds;
        deviceType = b.deviceType;
        test = b.test;
        orientation = b.orientation;
    }

    public List<String> getAdIds() {
        return adIds;
    }

    public static class Builder {
        private List<String> adIds = new ArrayList<>();
        private int deviceType;
        private boolean test;
        private int orientation;

        public Builder setAdIds(List<String> adIds) {
            this.adIds = adIds;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam(this);
        }
    }
}
