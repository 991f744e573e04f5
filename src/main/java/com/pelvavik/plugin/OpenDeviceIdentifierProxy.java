/*
 * Binder proxy for a remote device identifier service. Each call writes the service's interface
 * token and sends a transaction by code: 1 for the identifier string, 2 for the support flag. It
 * then checks the reply for a remote exception and reads the result.
 */
package com.pelvavik.plugin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class OpenDeviceIdentifierProxy implements OaidService {
    public IBinder remote;

    public OpenDeviceIdentifierProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getOaid() throws RemoteException {
        // Parcels come from the pool and are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (!this.remote.transact(1, data, reply, 0)) {
                int flag = OaidServiceStub.flag;
            }
            // readException rethrows an exception written by the service before any result is
            // read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            boolean supported;
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (!this.remote.transact(2, data, reply, 0)) {
                int flag = OaidServiceStub.flag;
            }
            reply.readException();
            // The boolean travels as an int; any nonzero value means supported.
            if (reply.readInt() != 0) {
                supported = true;
            } else {
                supported = false;
            }
            return supported;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
