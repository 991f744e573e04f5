/*
 * IInterface for a remote service that reports whether it is supported and returns an identifier.
 * Either call may throw RemoteException.
 */
package com.pelvavik.plugin;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIdentifierService extends IInterface {
    String getIdentifier() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
