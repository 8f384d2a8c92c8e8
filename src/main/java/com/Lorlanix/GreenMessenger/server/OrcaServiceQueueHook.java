package com.Lorlanix.GreenMessenger.server;

/**
 * Called by an OrcaServiceQueue around each operation that it runs, on the queue's thread.
 */
public interface OrcaServiceQueueHook {
    void onOperationStarted(OperationParams params);

    void onOperationFinished(OperationParams params, OperationResult result);
}
