/*
 * Answers the JD ad SDK's privacy questions by delegating to AdHelper. It reports whether location
 * and phone state may be used, supplies the device IMEI and OAID using the global AppContext, and
 * builds a JadLocation from AdHelper's coordinates.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.jd.ad.sdk.JadLocation;
import com.jd.ad.sdk.widget.JadCustomController;

/**
 * 自定义控制类，用于媒体控制信息授权
 */
public final class JadCustomControllerImpl extends JadCustomController {

    @Override
    public boolean isCanUseLocation() {
        //是否允许获取地理位置信息
        return AdHelper.canUseLocation();
    }

    @Override
    public JadLocation getJadLocation() {
        try {
            double[] loc = AdHelper.getLocation();
            // Exactly two values are expected, latitude then longitude; any other length gives no
            // location.
            if (loc.length != 2) {
                return null;
            }

            double lat = loc[0];
            double lon = loc[1];
            // Zero, negative and NaN coordinates all fail the greater-than-zero test, so only
            // positive latitude and longitude produce a location.
            if (!(lat > 0) || !(lon > 0)) {
                return null;
            }

            // 优先使用两参构造方法，不存在时退回三参构造
            JadLocation location = null;
            try {
                // Reflection lets this work whether or not the two-argument constructor exists;
                // the fallback passes 0 as its third argument.
                location = JadLocation.class.getDeclaredConstructor(double.class, double.class).newInstance(
                    lat,
                    lon
                );
            } catch (Throwable e) {
            }
            if (location == null) {
                location = new JadLocation(lat, lon, 0D);
            }
            return location;
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public String getDevImei() {
        final Context context = AppContext.context;
        return AdHelper.getImei(context);
    }

    @Override
    public String getOaid() {
        final Context context = AppContext.context;
        return AdHelper.getDeviceOaid(context);
    }

    @Override
    public boolean isCanUsePhoneState() {
        //是否允许获取手机状态Phone State权限
        return AdHelper.canUsePhoneState();
    }
}
