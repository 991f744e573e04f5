package com.pelvavik.plugin;

import java.io.Serializable;

public class AdInfo2 implements Serializable {
    public String imageUrl;
    public String summary;
    public String title;
    public String url;

    /**
     * True only when the shared AppDownloadManagerHolder instance reports not disabled.
     */
    public boolean isAllowed() {
        return !AppDownloadManagerHolder.instance.isDisabled();
    }
}
