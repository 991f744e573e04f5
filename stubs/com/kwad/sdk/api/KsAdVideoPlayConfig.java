// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

public final class KsAdVideoPlayConfig {
    final boolean videoSoundEnable;
    final int videoAutoPlayType;

    private KsAdVideoPlayConfig(boolean videoSoundEnable, int videoAutoPlayType) {
        this.videoSoundEnable = videoSoundEnable;
        this.videoAutoPlayType = videoAutoPlayType;
    }

    public static final class Builder {
        private boolean videoSoundEnable;
        private int videoAutoPlayType;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            videoAutoPlayType = type;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(videoSoundEnable, videoAutoPlayType);
        }
    }
}
