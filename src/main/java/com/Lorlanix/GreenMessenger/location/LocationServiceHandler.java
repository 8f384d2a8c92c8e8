package com.Lorlanix.GreenMessenger.location;

import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;

/**
 * Handler of OrcaService's Location queue. For now it answers no operation type.
 */
public class LocationServiceHandler implements OrcaServiceHandler {
    @Override
    public OperationResult handle(final OperationParams operationParams) throws Exception {
        throw new UnsupportedOperationException("Unhandled type: " + operationParams.getType());
    }
}
