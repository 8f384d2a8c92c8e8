package com.Lorlanix.GreenMessenger.server;

import android.content.Context;
import android.os.RemoteException;

import com.Lorlanix.GreenMessenger.debug.BLog;
import com.Lorlanix.GreenMessenger.inject.ContextScope;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs its operations one at a time on its own thread, through its handler and with the queue hooks
 * around each one, inside the service's context. A result waits until a client dispatches for its
 * operation ID; a client that dispatched first is called back as soon as the result is there.
 */
class OrcaServiceQueue implements Runnable {
    private final Context context;
    private final ContextScope scope;
    private final String name;
    private final OrcaServiceHandler handler;
    private final Set<OrcaServiceQueueHook> hooks;
    private final LinkedBlockingQueue<Operation> pending = new LinkedBlockingQueue<Operation>();
    // Operations queued or running, and results that no client has dispatched for yet.
    private final Set<String> unfinished = Sets.newHashSet();
    private final Map<String, OperationResult> results = Maps.newHashMap();
    private final Map<String, ICompletionHandler> completionHandlers = Maps.newHashMap();
    private Thread thread;

    OrcaServiceQueue(final Context context, final ContextScope scope, final String name,
            final OrcaServiceHandler handler, final Set<OrcaServiceQueueHook> hooks) {
        this.context = context;
        this.scope = scope;
        this.name = name;
        this.handler = handler;
        this.hooks = hooks;
    }

    void start() {
        thread = new Thread(this, "OrcaServiceQueue-" + name);
        thread.start();
    }

    void stop() {
        thread.interrupt();
    }

    synchronized void enqueue(final Operation operation) {
        unfinished.add(operation.getId());
        pending.add(operation);
    }

    /**
     * @return false if this queue never had the operation.
     */
    boolean dispatch(final String operationID, final ICompletionHandler completionHandler) {
        final OperationResult result;
        synchronized (this) {
            if (unfinished.contains(operationID)) {
                completionHandlers.put(operationID, completionHandler);
                return true;
            }
            if (!results.containsKey(operationID)) {
                return false;
            }
            result = results.remove(operationID);
        }
        notifyCompletion(completionHandler, result);
        return true;
    }

    @Override
    public void run() {
        try {
            while (true) {
                runOperation(pending.take());
            }
        } catch (InterruptedException e) {
            // stop() ends the thread.
        }
    }

    private void runOperation(final Operation operation) {
        final OperationParams params = new OperationParams(operation.getType(),
                operation.getExtras());
        for (final OrcaServiceQueueHook hook : hooks) {
            hook.onOperationStarted(params);
        }
        OperationResult result;
        scope.enterContext(context);
        try {
            result = handler.handle(params);
        } catch (Exception e) {
            BLog.e("orca:OrcaServiceQueue", name + " failed " + operation.getType(), e);
            result = OperationResult.forError(ErrorCodeUtil.toErrorCode(e), e.getMessage());
        } finally {
            scope.exitContext(context);
        }
        for (final OrcaServiceQueueHook hook : hooks) {
            hook.onOperationFinished(params, result);
        }
        final ICompletionHandler completionHandler;
        synchronized (this) {
            unfinished.remove(operation.getId());
            completionHandler = completionHandlers.remove(operation.getId());
            if (completionHandler == null) {
                results.put(operation.getId(), result);
            }
        }
        if (completionHandler != null) {
            notifyCompletion(completionHandler, result);
        }
    }

    private void notifyCompletion(final ICompletionHandler completionHandler,
            final OperationResult result) {
        try {
            if (result.isSuccess()) {
                completionHandler.onSuccess(result);
            } else {
                completionHandler.onFailure(result);
            }
        } catch (RemoteException e) {
            // The client is gone; nobody is left to tell.
        }
    }
}
