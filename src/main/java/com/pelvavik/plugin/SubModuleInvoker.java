package com.pelvavik.plugin;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs one sub-module entry for a mode and type with the caller's arguments.
 */
public interface SubModuleInvoker {
    boolean invoke(int mode, int type, Object... args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
