package com.pelvavik.plugin;

import java.lang.reflect.InvocationTargetException;

/**
 * Hands an event to the sub-module's entry for its mode and type, with the caller's arguments:
 * an interstitial's show (4/1: {activity, adData, 2}) or exposure (4/1: {activity, adData, 8}),
 * a click (1/3: {context, adData, ad object, 2}).
 */
public final class EventLogger implements SubModuleInvoker {
    @Override
    public boolean invoke(int mode, int type, Object... args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] entry = AdUtils.loadPluginEntry(mode, type);
        if (entry == null) {
            return false;
        }
        return AdUtils.invokeEntry(mode, type, ((ConfigItem) entry[1]).entryName, args);
    }
}
