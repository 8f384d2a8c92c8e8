/*
 * Adapts a filter into a handler by handing it the next handler as its chain. Nesting links builds
 * the chains OrcaService gives its queues, each ending at a TerminatingHandler.
 */
package com.Lorlanix.GreenMessenger.server;

class OrcaService$FilterChainLink implements OrcaServiceHandler {
    private final OrcaServiceHandler next;

    private final OrcaServiceHandler$Filter filter;

    public OrcaService$FilterChainLink(final OrcaServiceHandler$Filter filterIn,
            final OrcaServiceHandler nextIn) {
        this.filter = filterIn;
        this.next = nextIn;
    }

    @Override
    public OperationResult handle(final OperationParams parameters)
            throws Exception {
        return filter.filter(parameters, next);
    }
}
