package com.pelvavik.plugin;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

// Baidu's switch (network 8): the SDK takes "limit", the opposite of "enabled".
@Deprecated
public class BaiduPersonalAdsSetting implements PersonalizationSetter {
    @Override
    public void setPersonalizedEnabled(boolean personalizedAdsEnabled) {
        MobadsPermissionSettings.setLimitPersonalAds(!personalizedAdsEnabled);
    }

    @Override
    public int getPlatformType() {
        return 8;
    }
}
