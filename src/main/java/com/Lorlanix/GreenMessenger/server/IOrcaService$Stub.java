/*
 * Receiving side of the IOrcaService Binder interface. onTransact unpacks startOperation and
 * dispatchOperation calls from a parcel, invokes the subclass implementation and writes the result
 * back. asInterface returns the local service object for same-process binders and an
 * IOrcaService$Stub$Proxy otherwise. The codes, and the order of reads and writes, must match the
 * proxy exactly.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IOrcaService$Stub extends Binder implements IOrcaService {
    /**
     * startOperation takes the first call code and dispatchOperation the next one, and the proxy
     * relies on these same constants.
     */
    static final int TRANSACTION_startOperation = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_dispatchOperation = IBinder.FIRST_CALL_TRANSACTION + 1;
    /**
     * Cast an IBinder object into an IOrcaService interface, generating a proxy if needed.
     */
    public static IOrcaService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        final IInterface iface = obj.queryLocalInterface("com.Lorlanix.GreenMessenger.server.IOrcaService");
        if (iface != null && iface instanceof IOrcaService) {
            return (IOrcaService) iface;
        }
        return new IOrcaService$Stub$Proxy(obj);
    }

    public IOrcaService$Stub() {
        attachInterface(this, "com.Lorlanix.GreenMessenger.server.IOrcaService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString("com.Lorlanix.GreenMessenger.server.IOrcaService");
            return true;
        }

        case TRANSACTION_startOperation: {
            data.enforceInterface("com.Lorlanix.GreenMessenger.server.IOrcaService");
            final String operationType = data.readString();
            final Bundle params;
            if (0 != data.readInt()) {
                params = Bundle.CREATOR.createFromParcel(data);
            } else {
                params = null;
            }
            String operationID = startOperation(operationType, params);
            // writeNoException must come before the result, because the proxy calls readException
            // before it reads the returned ID.
            reply.writeNoException();
            reply.writeString(operationID);
            return true;
        }

        case TRANSACTION_dispatchOperation: {
            data.enforceInterface("com.Lorlanix.GreenMessenger.server.IOrcaService");
            // The operation ID is read before the binder, to match the proxy's write order.
            // Wrapping the binder with asInterface means a remote callback becomes a proxy and a
            // local one is used directly.
            boolean found = dispatchOperation(data.readString(),
                    ICompletionHandler$Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            reply.writeInt(found ? 1 : 0);
            return true;
        }

        default: {
            return super.onTransact(code, data, reply, flags);
        }
        }
    }

}
