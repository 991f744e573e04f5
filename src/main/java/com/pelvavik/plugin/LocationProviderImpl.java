/*
 * Hands a fixed latitude and longitude to the Pangle SDK through its LocationProvider interface.
 * Both values are set once at construction and returned unchanged.
 */
package com.pelvavik.plugin;

import com.bytedance.sdk.openadsdk.LocationProvider;

/**
 * The location PrivacyController hands to the Pangle SDK.
 */
public final class LocationProviderImpl implements LocationProvider {
    public final PrivacyController controller;
    /**
     * Returned as given, with no range check.
     */
    public final double latitude;
    public final double longitude;

    public LocationProviderImpl(PrivacyController controller, double latitude, double longitude) {
        this.controller = controller;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }
}
