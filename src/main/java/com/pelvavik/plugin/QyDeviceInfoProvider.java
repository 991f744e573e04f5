/*
 * Answers the ad SDK's device queries through AdHelper, using AppContext.context where a context
 * is needed; IMEI permission reuses the phone-state check.
 */
package com.pelvavik.plugin;


import com.mcto.sspsdk.QyCustomMade;
import com.mcto.sspsdk.QyLocation;

public final class QyDeviceInfoProvider extends QyCustomMade {
    @Override
    public boolean isCanUsePhoneState() {
        return AdHelper.canUsePhoneState();
    }

    @Override
    public boolean isCanUsePhoneIMEI() {
        return AdHelper.canUsePhoneState();
    }

    @Override
    public String getDevImei() {
        return AdHelper.getImei(AppContext.context);
    }

    @Override
    public boolean isCanUsePhoneAndroidId() {
        return AdHelper.canUseAndroidId();
    }

    @Override
    public String getOaid() {
        return AdHelper.getDeviceOaid(AppContext.context);
    }

    @Override
    public QyLocation getQyLocation() {
        double[] loc = AdHelper.getLocation();
        // A location is returned only when there are exactly two coordinates and both are
        // positive; anything else, including 0 or negative values, gives null.
        if (loc.length == 2 && loc[0] > 0 && loc[1] > 0) {
            return new QyLocation(loc[0], loc[1]);
        }
        return null;
    }
}
