/*
 * Common base for ad controllers. It holds a weak reference to the creating Activity, the
 * application context, a mode mask that only gains bits, and per-position status bits in a lazily
 * created SparseArray.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

public abstract class BaseAdController implements StatusFlagStore {
    public WeakHolder activityRef;
    public SparseArray<Integer> flags;
    public int modeBits;
    public Context appContext;

    /**
     * A non-Activity context gives no activity reference, and a null context leaves both fields
     * null.
     */
    public BaseAdController(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakHolder((Activity) context);
        }

        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public int getMode() {
        return modeBits;
    }

    public Activity getActivity() {
        WeakHolder holder = activityRef;
        return holder != null ? (Activity) holder.get() : null;
    }

    @Override
    public void addStatus(int position, int value) {
        // The creation check is repeated under a lock on the class object, which every instance
        // shares.
        if (flags == null) {
            synchronized (BaseAdController.class) {
                if (flags == null) {
                    flags = new SparseArray<>();
                }
            }
        }

        // Bits only accumulate: existing 0b01 plus value 0b10 stores 0b11, and no method here
        // clears them.
        flags.put(position, getStatusFor(position) | value);
    }

    @Override
    public void setMode(int mode) {
        // OR-ing lets modes be added but never removed here.
        modeBits |= mode;
    }

    @Override
    public int getStatusFor(int position) {
        // A missing map or an unset position reads as 0.
        return flags != null && flags.get(position) != null
                ? flags.get(position) : 0;
    }
}
