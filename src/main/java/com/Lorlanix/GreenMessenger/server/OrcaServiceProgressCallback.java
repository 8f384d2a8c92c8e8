package com.Lorlanix.GreenMessenger.server;

/**
 * Lets a handler report the progress of the operation it runs.
 */
public interface OrcaServiceProgressCallback {
}
