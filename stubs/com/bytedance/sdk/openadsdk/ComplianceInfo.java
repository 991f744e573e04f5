// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), written for this plug-in's tests: not the real SDK.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class ComplianceInfo {
    private final String name;

    ComplianceInfo(String codeId) {
        this.name = "App " + codeId;
    }

    public String getAppName() {
        return name;
    }

    /**
     * A fixed "1.0" in this stub, while the SDK reports the version of the app the ad promotes.
     */
    public String getAppVersion() {
        return "1.0";
    }

    public String getDeveloperName() {
        return name + " developer";
    }

    public String getFunctionDescUrl() {
        return StandIn.url(name, "functions");
    }

    public String getPermissionUrl() {
        return StandIn.url(name, "permissions");
    }

    public String getPrivacyUrl() {
        return StandIn.url(name, "privacy");
    }

    public Map<String, String> getPermissionsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("android.permission.INTERNET", "network access");
        return map;
    }
}
