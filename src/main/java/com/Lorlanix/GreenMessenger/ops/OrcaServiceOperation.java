/*
 * Binding drives the steps. start records the request and binds, and the connection callback
 * starts and dispatches the operation. The service's completion handler posts the result to the
 * Handler, where complete unbinds and delivers it. The state field decides whether a late
 * connection or result is acted on, and reset turns both away.
 */
package com.Lorlanix.GreenMessenger.ops;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.Lorlanix.GreenMessenger.server.ErrorCodeUtil;
import com.Lorlanix.GreenMessenger.server.ICompletionHandler$Stub;
import com.Lorlanix.GreenMessenger.server.IOrcaService;
import com.Lorlanix.GreenMessenger.server.IOrcaService$Stub;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Runs one operation at a time on the service: binds to it, starts the operation, and hands its
 * result or failure to the listeners on the Handler's thread, back at INIT by then.
 */
public class OrcaServiceOperation {
    /**
     * INIT is idle; READY_TO_QUEUE means a bind was asked for but the operation has not started;
     * OPERATION_QUEUED means the service has it and a result is awaited.
     */
    public enum State {
        INIT, READY_TO_QUEUE, OPERATION_QUEUED
    }

    public abstract static class OnCompletedListener {
        public abstract void onSuccess(OperationResult result);

        public abstract void onFailure(ServiceException exception);
    }

    private final Context context;
    private final Handler handler;
    private final Class<? extends Service> serviceClass;
    private final List<OnCompletedListener> listeners = Lists.newArrayList();
    private State state = State.INIT;
    private boolean enabled = true;
    private String type;
    private Bundle params;
    // A result that came while disabled.
    private OperationResult undelivered;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {
            onConnected(IOrcaService$Stub.asInterface(binder));
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
        }
    };

    private final ICompletionHandler$Stub completionHandler = new ICompletionHandler$Stub() {
        @Override
        public void onSuccess(final OperationResult result) {
            postCompletion(result);
        }

        @Override
        public void onFailure(final OperationResult result) {
            postCompletion(result);
        }
    };

    public OrcaServiceOperation(final Context context, final Handler handler,
            final Class<? extends Service> serviceClass) {
        this.context = context;
        this.handler = handler;
        this.serviceClass = serviceClass;
    }

    public State getState() {
        return state;
    }

    /**
     * Replaces every listener with this one; addCompletedListener keeps the others.
     */
    public void setOnCompletedListener(final OnCompletedListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addCompletedListener(final OnCompletedListener listener) {
        listeners.add(listener);
    }

    /** While disabled, a result is held back and handed on when enabled again. */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        deliver();
    }

    public void start(final String type, final Bundle params) {
        this.type = type;
        this.params = params;
        state = State.READY_TO_QUEUE;
        // BIND_AUTO_CREATE creates the service if it is not running; the operation itself begins
        // only in onConnected.
        context.bindService(new Intent(context, serviceClass), connection,
                Context.BIND_AUTO_CREATE);
    }

    /** Back to INIT; a running operation's result will not be handed on. */
    public void reset() {
        // Only these states hold a binding, so only they are unbound.
        if (state == State.READY_TO_QUEUE || state == State.OPERATION_QUEUED) {
            context.unbindService(connection);
        }
        state = State.INIT;
        undelivered = null;
    }

    private void onConnected(final IOrcaService service) {
        // After reset, or on a connection once the operation is already queued, the state is not
        // READY_TO_QUEUE and nothing is sent.
        if (state != State.READY_TO_QUEUE) {
            return;
        }
        try {
            final String operationID = service.startOperation(type, params);
            // The state must be OPERATION_QUEUED before any completion is checked, or
            // postCompletion would drop the result.
            state = State.OPERATION_QUEUED;
            service.dispatchOperation(operationID, completionHandler);
        } catch (RemoteException e) {
            // A binder failure becomes an error result, delivered like any failure; this also
            // unbinds and returns to INIT.
            complete(OperationResult.forError(ErrorCodeUtil.toErrorCode(e), e.getMessage()));
        }
    }

    private void postCompletion(final OperationResult result) {
        // The completion arrives on a binder thread; posting moves it to the Handler's thread,
        // where the state is checked.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == State.OPERATION_QUEUED) {
                    complete(result);
                }
            }
        });
    }

    private void complete(final OperationResult result) {
        // The state is INIT before the listeners run, so a listener may start a new operation from
        // its callback.
        context.unbindService(connection);
        state = State.INIT;
        undelivered = result;
        deliver();
    }

    private void deliver() {
        // While disabled, the result waits in undelivered until setEnabled(true).
        if (!enabled || undelivered == null) {
            return;
        }
        final OperationResult result = undelivered;
        // Cleared first so each result goes out once, even if a listener calls setEnabled.
        undelivered = null;
        // A copy, so a listener may add or replace listeners during the loop without disturbing
        // it.
        for (final OnCompletedListener listener : Lists.newArrayList(listeners)) {
            if (result.isSuccess()) {
                listener.onSuccess(result);
            } else {
                // Each listener gets its own ServiceException built from the failed result.
                listener.onFailure(new ServiceException(result));
            }
        }
    }
}
