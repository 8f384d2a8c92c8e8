/*
 * Gathers what a background refresh of the threads needs: context, data cache, authentication,
 * database cache, preferences, a service operation and a flag that turns it off. The constructor
 * stores them as given, and the queue hook is made once with the runner.
 */
package com.Lorlanix.GreenMessenger.server;

import android.content.Context;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.database.DbCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;

/**
 * Holds what a background refresh of the threads needs, and the hook that it puts on the service's
 * queues.
 */
public class BackgroundRefreshRunner {
    private final Context context;
    private final DataCache dataCache;
    private final OrcaAuthenticationManager authManager;
    private final DbCache dbCache;
    private final OrcaSharedPreferences prefs;
    private final OrcaServiceOperation serviceOperation;
    /**
     * Whether background refreshing is turned off, fixed when the runner is built.
     */
    private final boolean disabled;
    /**
     * Created once per runner, so every caller of getQueueHook gets this same instance.
     */
    private final BackgroundRefreshRunner$QueueHook queueHook = new BackgroundRefreshRunner$QueueHook();

    public BackgroundRefreshRunner(final Context context, final DataCache dataCache,
            final OrcaAuthenticationManager authManager, final DbCache dbCache,
            final OrcaSharedPreferences prefs, final OrcaServiceOperation serviceOperation,
            final boolean disabled) {
        this.context = context;
        this.dataCache = dataCache;
        this.authManager = authManager;
        this.dbCache = dbCache;
        this.prefs = prefs;
        this.serviceOperation = serviceOperation;
        this.disabled = disabled;
    }

    /**
     * Returns the one hook made with this runner, the same object on each call.
     */
    public BackgroundRefreshRunner$QueueHook getQueueHook() {
        return queueHook;
    }
}
