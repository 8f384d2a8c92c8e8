package com.Lorlanix.GreenMessenger.images;

import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;

/**
 * Handler of OrcaService's ImageSearches queue. For now it answers no operation type.
 */
public class ImageSearchHandler implements OrcaServiceHandler {
    @Override
    public OperationResult handle(final OperationParams operationParams) throws Exception {
        throw new UnsupportedOperationException("Unhandled type: " + operationParams.getType());
    }
}
