package com.pelvavik.plugin;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads a device id through a bound service's binder.
 */
public interface BinderIdReader {
    String getMsaId(IBinder binder) throws RemoteException;
}
