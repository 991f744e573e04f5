// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk;

public class JadLocation {
    private final double lat;
    private final double lon;
    private final double radius;

    public JadLocation(double lat, double lon, double radius) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }
}
