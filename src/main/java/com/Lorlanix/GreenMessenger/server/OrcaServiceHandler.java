/*
 * Produces an OperationResult for the given parameters, or throws on failure.
 */
package com.Lorlanix.GreenMessenger.server;

public interface OrcaServiceHandler {
    public OperationResult handle(OperationParams operationParams) throws Exception;
}
