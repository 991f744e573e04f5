/*
 * Hands the caller's personalized-ads flag straight to the Sigmob SDK's shared WindAds object and
 * reports 12 as its platform type; it keeps no state.
 */
package com.pelvavik.plugin;

import com.sigmob.windad.WindAds;

// Sigmob's switch (network 12).
@Deprecated
public class SigmobPersonalizationSetter implements PersonalizationSetter {
    @Override
    public void setPersonalizedEnabled(boolean personalizedAdsEnabled) {
        WindAds.sharedAds().setPersonalizedAdvertisingOn(personalizedAdsEnabled);
    }

    @Override
    public int getPlatformType() {
        return 12;
    }
}
