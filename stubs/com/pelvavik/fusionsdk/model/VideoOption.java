// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.model;

public class VideoOption {
    public int getAutoPlayPolicy() {
        return 0;
    }

    public boolean isAutoPlayMuted() {
        return true;
    }

    public boolean isDetailPageMuted() {
        return false;
    }

    public boolean isNeedCoverImage() {
        return true;
    }

    public boolean isNeedProgressBar() {
        return true;
    }

    public boolean isEnableDetailPage() {
        return true;
    }

    public boolean isEnableUserControl() {
        return false;
    }
}
