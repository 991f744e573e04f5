// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public GMLocation getTTLocation() {
        return null;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
