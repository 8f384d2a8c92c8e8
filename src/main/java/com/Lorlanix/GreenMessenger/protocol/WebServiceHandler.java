package com.Lorlanix.GreenMessenger.protocol;

import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler$Filter;

/**
 * The web link of OrcaService's chains. For now it passes every operation on down the chain.
 */
public class WebServiceHandler implements OrcaServiceHandler$Filter {
    @Override
    public OperationResult filter(final OperationParams operationParams,
            final OrcaServiceHandler chain) throws Exception {
        return chain.handle(operationParams);
    }
}
