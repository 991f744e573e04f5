package com.pelvavik.plugin;

/**
 * One network's personalised-ads switch (AdClassRegistry lists the implementations).
 */
public interface PersonalizationSetter {
    void setPersonalizedEnabled(boolean personalizedAdsEnabled);

    int getPlatformType();
}
