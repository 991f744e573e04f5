// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

public final class KsScene {
    final long posId;
    final int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    String id() {
        return Long.toString(posId);
    }

    int count() {
        return Math.max(1, adNum);
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
