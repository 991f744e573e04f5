/*
 * Answers the openadsdk TTCustomController's privacy questions by passing each permission check
 * and device-identifier lookup to AdHelper, so one place decides what that library may collect.
 * External storage writes are always refused. A location is offered only when AdHelper supplies
 * two positive coordinates.
 */
package com.pelvavik.plugin;


import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

public final class PrivacyController extends TTCustomController {

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean alist() {
        return AdHelper.canReadAppList();
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean isCanUseLocation() {
        return AdHelper.canUseLocation();
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean isCanUsePhoneState() {
        return AdHelper.canUsePhoneState();
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean isCanUseWriteExternal() {
        // Returns false regardless of AdHelper, so this controller never allows external storage
        // writes.
        return false;
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public String getDevOaid() {
        return AdHelper.getDeviceOaid(AppContext.context);
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public LocationProvider getTTLocation() {
        double[] location = AdHelper.getLocation();
        // The location must be exactly two values, both above zero. For example, {0.0, 116.4} or a
        // one-element array returns null, and so do negative latitudes or longitudes.
        if (location.length == 2 && location[0] > 0.0d && location[1] > 0.0d) {
            return new LocationProviderImpl(this, location[0], location[1]);
        }
        return null;
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean isCanUseWifiState() {
        return AdHelper.canUseWifiState();
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public boolean isCanUseAndroidId() {
        return AdHelper.canUseAndroidId();
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public String getDevImei() {
        return AdHelper.getImei(AppContext.context);
    }

    @Override // com.bytedance.sdk.openadsdk.TTCustomController
    public String getMacAddress() {
        return AdHelper.getMacAddress(AppContext.context);
    }
}
