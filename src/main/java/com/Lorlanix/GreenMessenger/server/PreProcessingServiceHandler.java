package com.Lorlanix.GreenMessenger.server;

import java.util.Set;

/**
 * First filter of the threads and push chains: starts the handler hooks before the first operation
 * goes on down the chain.
 */
public class PreProcessingServiceHandler implements OrcaServiceHandler$Filter {
    private final Set<OrcaServiceHandlerHook> hooks;
    private boolean started;

    public PreProcessingServiceHandler(final Set<OrcaServiceHandlerHook> hooks) {
        this.hooks = hooks;
    }

    @Override
    public OperationResult filter(final OperationParams operationParams,
            final OrcaServiceHandler chain) throws Exception {
        synchronized (this) {
            if (!started) {
                started = true;
                for (final OrcaServiceHandlerHook hook : hooks) {
                    hook.onStart();
                }
            }
        }
        return chain.handle(operationParams);
    }
}
