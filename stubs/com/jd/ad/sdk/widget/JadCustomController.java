// Stand-in for the JD ad SDK (com.jd.ad.sdk), written for this plug-in's tests: not the real SDK.
package com.jd.ad.sdk.widget;

import com.jd.ad.sdk.JadLocation;

public abstract class JadCustomController {
    public abstract boolean isCanUseLocation();

    public abstract JadLocation getJadLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract String getOaid();
}
