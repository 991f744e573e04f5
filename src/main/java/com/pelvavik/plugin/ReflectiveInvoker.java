package com.pelvavik.plugin;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs a plugin entry point chosen by mode and type, returning false when no entry is found. args
 * must start with a Context and an AdData. The call passes four arguments in this order: the
 * context, a string from LogCenter, the ad's extraParams, and its extraData.
 */
public final class ReflectiveInvoker implements SubModuleInvoker {
    @Override
    public boolean invoke(int mode, int type, Object... args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] entry = AdUtils.loadPluginEntry(mode, type);
        if (entry == null) {
            return false;
        }
        ConfigItem configItem = (ConfigItem) entry[1];
        Context context = (Context) args[0];
        AdData adData = (AdData) args[1];
        Object[] pluginArgs = new Object[4];
        pluginArgs[0] = context;
        pluginArgs[1] = LogCenter.center.getString(2);
        pluginArgs[2] = adData.extraParams;
        pluginArgs[3] = adData.extraData;
        return AdUtils.invokeEntry(mode, type, configItem.entryName, pluginArgs);
    }
}
