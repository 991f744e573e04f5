/*
 * Wakes all threads waiting on the owner's lock whenever any result arrives; notifyAll runs inside
 * synchronized because Java requires the caller to hold the monitor.
 */
package com.pelvavik.plugin;

public class LockNotifyListener implements ResultCallback {
    public final LockOwner owner;

    public LockNotifyListener(LockOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object s) {
        String resp = (String) s;
        try {
            synchronized (owner.lock) {
                owner.lock.notifyAll();
            }
        } catch (Exception e) {
        }
    }
}
