/*
 * The last link of each filter chain: any operation reaching it throws, naming its type.
 */
package com.Lorlanix.GreenMessenger.server;

class OrcaService$TerminatingHandler implements OrcaServiceHandler {
    @Override
    public DeferredOperationResult handle(final OperationParams parameters) {
        throw new IllegalStateException("Unhandled type: " + parameters.getType());
    }
}
