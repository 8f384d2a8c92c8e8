package com.Lorlanix.GreenMessenger.server;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Mechanism by which the caller is notified of an operation's result.
 */
public interface ICompletionHandler extends IInterface {
    /**
     * Notifies the caller that the operation succeeded.
     *
     * @param operationResult the result
     * @throws RemoteException
     */
    public void onSuccess(OperationResult operationResult) throws RemoteException;

    /**
     * Notifies the caller that the operation failed.
     *
     * @param operationResult the result
     * @throws RemoteException
     */
    public void onFailure(OperationResult operationResult) throws RemoteException;
}
