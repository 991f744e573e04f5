package com.pelvavik.plugin;

import java.lang.reflect.Method;

/**
 * Kuaishou (network 10) helpers for any of its ad objects (splash, draw, native, reward,
 * full-screen, interstitial): the interaction type and the bid notices. The SDK's ad classes
 * share these methods by name only, so they are called by name.
 */
public final class KsAdUtils {
    private KsAdUtils() {
    }

    /**
     * SDK type 1 (download) maps to 2 and 2 maps to 1, as KsNativeAdImpl does; anything else, or a
     * null ad, gives 0.
     */
    public static int getInteractionType(Object ad) {
        Object type = call(ad, "getInteractionType", new Class[0]);
        if (type instanceof Integer) {
            int sdkType = (Integer) type;
            if (sdkType == 1) {
                return 2;
            } else if (sdkType == 2) {
                return 1;
            }
        }
        return 0;
    }

    // Bid win: the winning price and the highest losing price.
    public static void reportBidWin(Object ad, long price, long secondPrice) {
        call(ad, "setBidEcpm", new Class[]{long.class, long.class}, price, secondPrice);
    }

    // Bid loss: the reason and the winning price go to reportAdExposureFailed.
    public static void reportBidLose(Object ad, int reason, int winPrice) {
        if (ad == null) {
            return;
        }
        for (Method method : ad.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals("reportAdExposureFailed") && types.length == 2 && types[0] == int.class) {
                try {
                    Object failedReason = types[1].newInstance();
                    call(failedReason, "setWinEcpm", new Class[]{int.class}, winPrice);
                    method.invoke(ad, reason, failedReason);
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    // A method the ad's SDK version lacks is skipped, and gives null.
    private static Object call(Object target, String name, Class[] types, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
