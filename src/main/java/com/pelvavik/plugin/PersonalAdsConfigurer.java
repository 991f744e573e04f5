package com.pelvavik.plugin;

import com.kwad.sdk.api.KsAdSDK;

// Kuaishou's switch (network 10).
@Deprecated
public class PersonalAdsConfigurer implements PersonalizationSetter {
    @Override
    public void setPersonalizedEnabled(boolean personalizedAdsEnabled) {
        KsAdSDK.setPersonalRecommend(personalizedAdsEnabled);
    }

    @Override
    public int getPlatformType() {
        return 10;
    }
}
