/*
 * Accumulates bit flags by OR: one global mode value and a lazily created map of status bits for
 * each SDK type. Bits are only added and never cleared.
 */
package com.pelvavik.plugin;

import android.util.SparseArray;

public class IntFlagStore implements StatusFlagStore {

    public int flags;

    public SparseArray flagMap;

    @Override
    public int getMode() {
        return flags;
    }

    @Override
    public void setMode(int status) {
        flags = flags | status;
    }

    @Override
    public void addStatus(int sdkType, int status) {
        // The map is created on first use under a lock on BaseAdController's class, with a recheck
        // inside so that only one map is made.
        if (flagMap == null) {
            synchronized (BaseAdController.class) {
                if (flagMap == null) {
                    flagMap = new SparseArray();
                }
            }
        }
        // New bits are merged with existing ones. For example, adding 2 and then 4 for one type
        // stores 6.
        flagMap.put(sdkType, getStatusFor(sdkType) | status);
    }

    @Override
    public int getStatusFor(int sdkType) {
        if (flagMap != null && flagMap.get(sdkType) != null) {
            return (int) flagMap.get(sdkType);
        }
        return 0;
    }
}
