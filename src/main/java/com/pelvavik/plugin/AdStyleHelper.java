package com.pelvavik.plugin;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * GroMore native slot style: 1 express (GroMoreNativeExpressAdLoader), 2 self-rendered (GMUnifiedNativeAdImpl).
 */
public final class AdStyleHelper {
    private AdStyleHelper() {
    }

    public static void setAdStyleType(GMAdSlotNative.Builder builder, int adStyleType) {
        builder.setAdStyleType(adStyleType);
    }
}
