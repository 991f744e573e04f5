package com.pelvavik.plugin;

/**
 * Hands SharedResult.value to a request's target (for example a LockNotifyListener, which wakes
 * the task waiting for it).
 */
public final class ResultNotifier {
    public static void dispatch(ResultCallback target) {
        if (target != null) {
            target.onResult(SharedResult.value);
        }
    }
}
