/*
 * Binder interface that reads the OAID and whether the service supports it. Its calls may throw
 * RemoteException.
 */
package com.pelvavik.plugin;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Huawei OAID service ("com.uodis.opendevice.aidl.OpenDeviceIdentifierService").
 */
public interface OaidService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
