/*
 * The binder object OrcaService returns from onBind. It implements IOrcaService by forwarding
 * startOperation to the service's enqueueOperation and dispatchOperation to dispatchToQueues.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;

class OrcaService$OrcaServiceStub extends IOrcaService$Stub {
    final OrcaService service;
    OrcaService$OrcaServiceStub(OrcaService service) {
        this.service = service;
    }

    @Override
    public String startOperation(final String operationType,
            final Bundle parameters) {
        return service.enqueueOperation(operationType, parameters);
    }

    @Override
    public boolean dispatchOperation(final String operationID,
            final ICompletionHandler operationHandlerRef) {
        return service.dispatchToQueues(operationID, operationHandlerRef);
    }
};
