/*
 * Checked RemoteException carrying only a message; MsaIdSdk hands one to its callback when the
 * service cannot be bound.
 */
package com.pelvavik.plugin;

import android.os.RemoteException;

public class MsaIdException extends RemoteException {
    public MsaIdException(String message) {
        super(message);
    }
}
