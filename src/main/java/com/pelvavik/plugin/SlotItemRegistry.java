package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The slot items of the init config: ItemInfo by name, the SlotRequest built for each, and the
 * config callbacks by item type. loaded is set once the items were applied.
 */
public class SlotItemRegistry {

    public static final SlotItemRegistry instance = new SlotItemRegistry();

    public boolean loaded;
    public final Map itemMap = new ConcurrentHashMap();
    public final Map adConfigs = new ConcurrentHashMap();
    public final Map<Integer, ConfigListener> callbacks = new HashMap<Integer, ConfigListener>();

    // The callback registered for this type, if it is of the given class; otherwise null.
    public synchronized ConfigListener getCallback(int type, Class cls) {
        ConfigListener callback = callbacks.get(type);
        return cls.isInstance(callback) ? callback : null;
    }
}
