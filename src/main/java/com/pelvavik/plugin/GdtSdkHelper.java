package com.pelvavik.plugin;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * GDT (network 2) helpers: the SDK's ready flag, the interaction type of its ads and the bid
 * notices. Every GDT ad object takes the notices as sendWinNotification(Map) and
 * sendLossNotification(Map), so they are called by name on whichever ad is given.
 */
public final class GdtSdkHelper {
    public static volatile boolean ready;

    private GdtSdkHelper() {
    }

    public static void setReady(boolean ready) {
        GdtSdkHelper.ready = ready;
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * 2 for an app-download ad, 1 otherwise; 0 where the ad object does not tell.
     */
    public static int getInteractionType(Object ad) {
        if (ad instanceof NativeUnifiedADData) {
            return ((NativeUnifiedADData) ad).isAppAd() ? 2 : 1;
        }
        return 0;
    }

    public static void sendWin(Object ad, int price, int secondPrice) {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("expectCostPrice", price);
        info.put("highestLossPrice", secondPrice);
        notify(ad, "sendWinNotification", info);
    }

    public static void sendLoss(Object ad, int reason, int winPrice) {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("lossReason", reason);
        info.put("winPrice", winPrice);
        notify(ad, "sendLossNotification", info);
    }

    // An ad object without the notice method (an older SDK) is skipped.
    private static void notify(Object ad, String name, Map<String, Object> info) {
        if (ad == null) {
            return;
        }
        try {
            Method method = ad.getClass().getMethod(name, Map.class);
            method.invoke(ad, info);
        } catch (Exception e) {
        }
    }
}
