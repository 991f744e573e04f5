// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), written for this plug-in's tests: not the real SDK.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    final boolean videoSoundEnable;
    final boolean showLandscape;

    private KsVideoPlayConfig(boolean videoSoundEnable, boolean showLandscape) {
        this.videoSoundEnable = videoSoundEnable;
        this.showLandscape = showLandscape;
    }

    public static final class Builder {
        private boolean videoSoundEnable;
        private boolean showLandscape;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(videoSoundEnable, showLandscape);
        }
    }
}
