/*
 * Receiving side of the ICompletionHandler Binder interface. Subclasses implement onSuccess and
 * onFailure, and onTransact decodes incoming transactions into those calls. asInterface gives
 * callers the local object when the binder lives in the same process, or otherwise an
 * ICompletionHandler$Stub$Proxy that forwards over Binder. The transaction codes and parcel layout
 * here must stay in step with the proxy.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder interface */
public abstract class ICompletionHandler$Stub extends Binder implements ICompletionHandler {
    /**
     * The proxy sends these same codes, so renumbering one side alone would route success and
     * failure to the wrong method.
     */
    static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;
    /**
     * Cast an IBinder object into an ICompletionHandler interface, generating a proxy if needed.
     */
    public static ICompletionHandler asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns the object registered by attachInterface only when the
        // binder is local, which lets same-process callers skip marshalling.
        final IInterface iface = obj.queryLocalInterface("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
        if (iface != null && iface instanceof ICompletionHandler) {
            return (ICompletionHandler) iface;
        }
        return new ICompletionHandler$Stub$Proxy(obj);
    }

    public ICompletionHandler$Stub() {
        attachInterface(this, "com.Lorlanix.GreenMessenger.server.ICompletionHandler");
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
            reply.writeString("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
            return true;
        }

        case TRANSACTION_onFailure: {
            // enforceInterface checks the token the proxy wrote first and rejects parcels meant
            // for another interface.
            data.enforceInterface("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
            final OperationResult operationResult;
            // A 0 flag means the sender passed a null OperationResult, so null is what onFailure
            // receives.
            if (0 != data.readInt()) {
                operationResult = OperationResult.CREATOR
                        .createFromParcel(data);
            } else {
                operationResult = null;
            }
            onFailure(operationResult);
            reply.writeNoException();
            return true;
        }

        case TRANSACTION_onSuccess: {
            data.enforceInterface("com.Lorlanix.GreenMessenger.server.ICompletionHandler");
            final OperationResult operationResult;
            if (0 != data.readInt()) {
                operationResult = OperationResult.CREATOR.createFromParcel(data);
            } else {
                operationResult = null;
            }
            onSuccess(operationResult);
            reply.writeNoException();
            return true;
        }

        default: {
            return super.onTransact(code, data, reply, flags);
        }
        }
    }

}
