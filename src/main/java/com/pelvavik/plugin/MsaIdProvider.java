/*
 * Reads an identifier string from an identifier service reached through a Binder. asInterface
 * follows the usual AIDL pattern: it uses the in-process object when there is one and otherwise
 * wraps the binder in an MsaIdProxy. getMsaId throws MsaIdException when there is no binder, or
 * when the service reports that it is unsupported.
 */
package com.pelvavik.plugin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class MsaIdProvider implements BinderIdReader {
    private static IIdentifierService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process and was
        // registered with this descriptor.
        IInterface local = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
        IIdentifierService service;
        if (local != null && local instanceof IIdentifierService) {
            service = (IIdentifierService) local;
        } else {
            service = new MsaIdProxy(binder);
        }
        return service;
    }

    @Override
    public String getMsaId(IBinder binder) throws RemoteException {
        IIdentifierService service = asInterface(binder);
        if (service == null) {
            throw new MsaIdException("MsaIdInterface is null");
        } else if (!service.isSupported()) {
            throw new MsaIdException("MsaIdInterface#isSupported return false");
        } else {
            return service.getIdentifier();
        }
    }
}
