/*
 * Queue hook whose before and after callbacks both do nothing, so a queue that calls them is left
 * unaffected.
 */
package com.Lorlanix.GreenMessenger.server;

/**
 * BackgroundRefreshRunner's hook on the service's queues.
 */
public class BackgroundRefreshRunner$QueueHook implements OrcaServiceQueueHook {
    @Override
    public void onOperationStarted(final OperationParams params) {
    }

    @Override
    public void onOperationFinished(final OperationParams params, final OperationResult result) {
    }
}
