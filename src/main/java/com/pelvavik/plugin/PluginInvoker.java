package com.pelvavik.plugin;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class PluginInvoker implements ReflectiveInvoker2 {

    @Override
    public boolean invoke(int i, int i2, Object... objArr) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object[] loaded = AdUtils.loadPluginEntry(i, i2);
        boolean result = false;
        if (loaded != null) {
            ClassLoader classLoader = (ClassLoader) loaded[0];
            ConfigItem configItem = (ConfigItem) loaded[1];
            Context context = (Context) objArr[0];
            AdData adData = (AdData) objArr[1];
            String string = LogCenter.center.getString(2);
            View view = (View) objArr[2];
            View view2 = (View) objArr[3];
            Object obj = objArr[4];
            int intValue = ((Integer) objArr[5]).intValue();
            HashMap hashMap = new HashMap();
            hashMap.put(AdConstants.KEY_CONTEXT, context);
            hashMap.put(AdConstants.KEY_AD_ID, adData.placementId);
            hashMap.put(AdConstants.KEY_OBJECT, obj);
            hashMap.put(AdConstants.KEY_VIEW2, view2);
            hashMap.put(AdConstants.KEY_VIEW, view);
            hashMap.put(AdConstants.KEY_EXTRA, adData.extra);
            hashMap.put(AdConstants.KEY_STRING, string);
            hashMap.put(AdConstants.KEY_INT, Integer.valueOf(intValue));
            // All values travel as one map argument keyed by AdConstants.
            Object[] objArr2 = {hashMap};
            result = AdUtils.invokeEntry(i, i2, configItem.entryName, objArr2);
        }
        return result;
    }
}
