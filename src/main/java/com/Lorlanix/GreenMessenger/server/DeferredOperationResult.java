package com.Lorlanix.GreenMessenger.server;

/**
 * A result that a handler hands back in place of its final one.
 */
public class DeferredOperationResult extends OperationResult {
    protected DeferredOperationResult() {
        super(true, null, null, null);
    }
}
