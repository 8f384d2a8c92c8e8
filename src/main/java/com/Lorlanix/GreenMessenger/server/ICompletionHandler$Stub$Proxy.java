/*
 * Client-side proxy that turns onSuccess and onFailure calls into Binder transactions on a remote
 * ICompletionHandler. Each call writes the interface token, then a 1 or 0 presence flag, then the
 * OperationResult if one is present, in the order ICompletionHandler$Stub.onTransact reads them.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ICompletionHandler$Stub$Proxy implements ICompletionHandler {
    private IBinder remote;
    ICompletionHandler$Stub$Proxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onFailure(final OperationResult operationResult) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
            if (operationResult != null) {
                data.writeInt(1);
                operationResult.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 0 makes transact block until the receiver replies. readException then rethrows
            // any exception the receiver reported.
            remote.transact(ICompletionHandler$Stub.TRANSACTION_onFailure, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels come from a shared pool via obtain. They are returned here even when
            // transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onSuccess(final OperationResult operationResult) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
            if (operationResult != null) {
                data.writeInt(1);
                operationResult.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(ICompletionHandler$Stub.TRANSACTION_onSuccess, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
