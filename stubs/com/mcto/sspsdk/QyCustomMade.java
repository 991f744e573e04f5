// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), written for this plug-in's tests: not the real SDK.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUsePhoneIMEI();

    public abstract String getDevImei();

    public abstract boolean isCanUsePhoneAndroidId();

    public abstract String getOaid();

    public abstract QyLocation getQyLocation();
}
