/*
 * Finds a plugin entry for a mode and ad type and invokes it by name with three arguments: the
 * context, the fixed value 1 and a map of app settings. The map holds the app id, privacy
 * switches, plugin and SDK versions and display info. invoke returns false when no entry is found,
 * and otherwise returns what AdUtils.invokeEntry returns.
 */
package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.FusionAdSDK;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class PluginBootstrap implements SubModuleInvoker {

    @Override
    public boolean invoke(int mode, int adType, Object... args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] pair = AdUtils.loadPluginEntry(mode, adType);
        if (pair == null) {
            return false;
        }

        // pair[1] must be a ConfigItem, and its entryName selects the entry to call.
        ConfigItem config = (ConfigItem) pair[1];
        // args must start with a Context; an empty array or another type throws here.
        Context context = (Context) args[0];
        Object[] params = new Object[3];
        params[0] = context;
        params[1] = 1;

        // The info map is dropped entirely when one of the base entries fails
        HashMap<String, Object> info;
        try {
            info = new HashMap<String, Object>();
            info.put(StringKeys.KEY_APP_ID, AppContext.getAppId());
            info.put(StringKeys.KEY_PERSONALIZED, AppContext.personalizedEnabled);
            info.put(StringKeys.KEY_LOCATION, AppContext.locationEnabled);
            info.put(StringKeys.KEY_PHONE_STATE, AppContext.phoneStateEnabled);
            info.put(StringKeys.KEY_WIFI_STATE, AppContext.wifiStateEnabled);
            // A Throwable in the version or display lookups is swallowed, so the map keeps only
            // the entries already added.
            try {
                info.put(StringKeys.KEY_PLUGIN_VERSION, FusionAdFactory.getPluginVer());
                info.put(DisplayInfoKeys.KEY_DISPLAY_INFO, DisplayUtils.getDisplayInfo(AppContext.context));
                info.put(StringKeys.KEY_SDK_VERSION, FusionAdSDK.getSdkVersion());
            } catch (Throwable e) {
            }
        } catch (Exception e) {
            info = null;
        }
        params[2] = info;
        return AdUtils.invokeEntry(mode, adType, config.entryName, params);
    }
}
