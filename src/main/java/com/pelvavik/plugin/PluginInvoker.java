/*
 * Bridges a sub-module call to a plugin entry point. AdUtils.loadPluginEntry looks up the entry
 * for the mode and type, and the positional args are repacked into one keyed map. That map is
 * passed as the single argument to AdUtils.invokeEntry under the entry's name. The method returns
 * false when no entry is loaded, and otherwise returns what invokeEntry returns.
 */
package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class PluginInvoker implements SubModuleInvoker {

    @Override
    public boolean invoke(int mode, int type, Object... args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] loaded = AdUtils.loadPluginEntry(mode, type);
        boolean result = false;
        if (loaded != null) {
            ConfigItem configItem = (ConfigItem) loaded[1];
            // args must hold at least six values in this order: Context, AdData, container View,
            // ad container View, ad object, Integer. A shorter array or a wrong type throws rather
            // than returning false.
            Context context = (Context) args[0];
            AdData adData = (AdData) args[1];
            // This is the same slot that StatusReporter sends with message 2 and compares in
            // onTaskEvent.
            String serverUrl = LogCenter.center.getString(2);
            View container = (View) args[2];
            View adContainer = (View) args[3];
            Object adObject = args[4];
            int intValue = ((Integer) args[5]).intValue();
            HashMap map = new HashMap();
            map.put(AdConstants.KEY_CONTEXT, context);
            map.put(AdConstants.KEY_AD_ID, adData.placementId);
            map.put(AdConstants.KEY_OBJECT, adObject);
            // args[3] goes under KEY_VIEW2 and args[2] under KEY_VIEW; the order is reversed
            // relative to the argument positions.
            map.put(AdConstants.KEY_VIEW2, adContainer);
            map.put(AdConstants.KEY_VIEW, container);
            map.put(AdConstants.KEY_EXTRA, adData.extra);
            map.put(AdConstants.KEY_STRING, serverUrl);
            map.put(AdConstants.KEY_INT, Integer.valueOf(intValue));
            Object[] entryArgs = {map};
            result = AdUtils.invokeEntry(mode, type, configItem.entryName, entryArgs);
        }
        return result;
    }
}
