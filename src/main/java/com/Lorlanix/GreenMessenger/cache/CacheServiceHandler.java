package com.Lorlanix.GreenMessenger.cache;

import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler$Filter;

/**
 * The memory cache link of OrcaService's chains. For now it passes every operation on down the chain.
 */
public class CacheServiceHandler implements OrcaServiceHandler$Filter {
    @Override
    public OperationResult filter(final OperationParams operationParams,
            final OrcaServiceHandler chain) throws Exception {
        return chain.handle(operationParams);
    }
}
