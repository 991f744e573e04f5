package com.pelvavik.plugin;

import java.io.Serializable;

public class AdInfo2 implements Serializable {
    public String imageUrl;
    public String summary;
    public String title;
    public String url;

    /**
     * True only when the shared AdConfigHolder instance reports not disabled.
     */
    public boolean isAllowed() {
        return !AdConfigHolder.instance.isDisabled();
    }
}
