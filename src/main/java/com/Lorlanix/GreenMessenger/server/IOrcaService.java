/*
 * A two-step operation API: startOperation returns an ID, and dispatchOperation attaches a
 * completion handler to that ID.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOrcaService extends IInterface {
    public String startOperation(String operationType, Bundle parameters)
            throws RemoteException;

    public boolean dispatchOperation(String operationID, ICompletionHandler completionHandler)
            throws RemoteException;
}
