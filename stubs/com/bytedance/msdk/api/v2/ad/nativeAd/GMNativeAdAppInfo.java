// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import java.util.HashMap;
import java.util.Map;

public class GMNativeAdAppInfo {
    private final String adUnitId;

    GMNativeAdAppInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAppName() {
        return "App " + adUnitId;
    }

    /**
     * The size, version and empty permission map are fixed here, while the real SDK reports the
     * advertised app's details.
     */
    public long getPackageSizeBytes() {
        return 1024L * 1024L;
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getFunctionDescUrl() {
        return "stub://" + adUnitId + "/function";
    }

    public String getAuthorName() {
        return "Developer " + adUnitId;
    }

    public Map<String, String> getPermissionsMap() {
        return new HashMap<>();
    }

    public String getPermissionsUrl() {
        return "stub://" + adUnitId + "/permissions";
    }

    public String getPrivacyAgreement() {
        return "stub://" + adUnitId + "/privacy";
    }
}
