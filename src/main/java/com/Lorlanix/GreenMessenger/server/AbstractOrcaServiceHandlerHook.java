package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;

/**
 * A handler hook that needs only some callbacks: a start asks for a sync, a reset invalidates what
 * the hook has cached.
 */
public abstract class AbstractOrcaServiceHandlerHook implements OrcaServiceHandlerHook {
    @Override
    public void onStart() {
        onSyncRequested();
    }

    @Override
    public void onStartWithState(final Bundle savedState) {
        onStart();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStopWithState(final Bundle savedState) {
        onStop();
    }

    @Override
    public void onReset() {
        onCacheInvalidated();
    }

    public void onSyncRequested() {
    }

    public void onCacheInvalidated() {
    }
}
