/*
 * Client-side proxy for IOrcaService that marshals startOperation and dispatchOperation into
 * blocking Binder transactions. startOperation sends the operation type and an optional Bundle,
 * and returns the ID string from the reply. dispatchOperation sends that ID and the completion
 * handler's binder, and returns the boolean the service reports. The write order must match
 * IOrcaService$Stub.onTransact.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IOrcaService$Stub$Proxy implements IOrcaService {
    private IBinder remote;
    IOrcaService$Stub$Proxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean dispatchOperation(final String operationID,
            final ICompletionHandler completionHandler) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.Lorlanix.GreenMessenger.server.IOrcaService");
            data.writeString(operationID);
            // A null handler is sent as a null binder, which the stub's asInterface turns back
            // into a null handler.
            data.writeStrongBinder((completionHandler != null) ? completionHandler
                    .asBinder() : null);
            remote.transact(IOrcaService$Stub.TRANSACTION_dispatchOperation, data, reply, 0);
            reply.readException();
            // The stub writes the boolean as 1 or 0 after its no-exception marker, so it can only
            // be read once readException has passed.
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String startOperation(final String operationType,
            final Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.Lorlanix.GreenMessenger.server.IOrcaService");
            data.writeString(operationType);
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(IOrcaService$Stub.TRANSACTION_startOperation, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
