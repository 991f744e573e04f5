/*
 * Client side of a Binder interface. Each call writes the interface token into a fresh request
 * parcel, makes a blocking transaction to the remote binder and reads the typed result from the
 * reply.
 */
package com.pelvavik.plugin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the MSA id service, laid out like OpenDeviceIdentifierProxy.
 */
public class MsaIdProxy implements IIdentifierService {
    public IBinder remote;

    public MsaIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    // Transaction codes follow the order IIdentifierService declares: 1 the id, 2 the support flag.
    @Override
    public String getIdentifier() throws RemoteException {
        Parcel reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(1, data, reply, 0);
            // readException must come before the result is read: it rethrows any exception the
            // service wrote and moves past the reply header.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool in finally, even when transact or a read throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // The flag travels as an int, and any non-zero value counts as supported.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
