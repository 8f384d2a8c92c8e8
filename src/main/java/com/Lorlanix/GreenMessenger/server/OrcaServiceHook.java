package com.Lorlanix.GreenMessenger.server;

/**
 * Told when OrcaService is created, once its queues run, and when it is destroyed.
 */
public interface OrcaServiceHook {
    void onServiceCreated(IOrcaService service);

    void onServiceDestroyed(IOrcaService service);
}
