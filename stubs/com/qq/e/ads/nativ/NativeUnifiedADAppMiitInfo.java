// Stand-in for the GDT ad SDK (com.qq.e), written for this plug-in's tests: not the real SDK.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String id;

    NativeUnifiedADAppMiitInfo(String id) {
        this.id = id;
    }

    public String getAppName() {
        return "App " + id;
    }

    public String getAuthorName() {
        return "Developer " + id;
    }

    public long getPackageSizeBytes() {
        return 1024L * 1024L;
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getPermissionsUrl() {
        return "https://stub.invalid/" + id + "/permissions";
    }

    public String getPrivacyAgreement() {
        return "https://stub.invalid/" + id + "/privacy";
    }

    public String getDescriptionUrl() {
        return "https://stub.invalid/" + id + "/description";
    }

    public String getIcpNumber() {
        return "ICP-" + id;
    }
}
