/*
 * Answers the ad SDK's privacy queries by delegating each one to AdHelper, or to the AppContext
 * flag for personalised ads. Device identifiers are fetched with AppContext.context.
 */
package com.pelvavik.plugin;


import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public final class PrivacyConfigImpl extends GMPrivacyConfig {

    @Override
    public String getDevImei() {
        return AdHelper.getImei(AppContext.context);
    }

    @Override
    public String getDevOaid() {
        return AdHelper.getDeviceOaid(AppContext.context);
    }

    @Override
    public String getMacAddress() {
        return AdHelper.getMacAddress(AppContext.context);
    }

    @Override
    public boolean isCanUseLocation() {
        return AdHelper.canUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return AdHelper.canUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        return AdHelper.canUseWifiState();
    }

    @Override
    public GMLocation getTTLocation() {
        double[] location = AdHelper.getLocation();
        // Only a two-element {lat, lon} array is used, and both values must be strictly positive:
        // {10.0, 20.0} yields a location, while {0, 0} or any negative coordinate returns null.
        if (location.length == 2) {
            double lat = location[0];
            double lon = location[1];
            if (lat > 0.0d && lon > 0.0d) {
                return new GMLocation(lat, lon);
            }
        }
        return null;
    }

    @Override
    public boolean isLimitPersonalAds() {
        return AppContext.limitPersonalAds;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return AdHelper.canUseAndroidId();
    }
}
