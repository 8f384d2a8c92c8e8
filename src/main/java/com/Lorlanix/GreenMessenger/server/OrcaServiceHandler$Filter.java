/*
 * Gets each operation along with the rest of the chain after it.
 */
package com.Lorlanix.GreenMessenger.server;

public interface OrcaServiceHandler$Filter {
    OperationResult filter(
            OperationParams operationParams, OrcaServiceHandler chain) throws Exception;
}
