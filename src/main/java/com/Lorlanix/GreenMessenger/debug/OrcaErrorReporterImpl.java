package com.Lorlanix.GreenMessenger.debug;

/**
 * Reports the app's errors. Built by its provider only, from nothing.
 */
public class OrcaErrorReporterImpl {
}
