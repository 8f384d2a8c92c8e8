package com.Lorlanix.GreenMessenger.prefs;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;

/**
 * Keeps the threads' notification settings in preferences and on the server alike. Built for the
 * cache link; no member is called yet.
 */
public class ThreadNotificationPrefsSynchronizer {
  private final OrcaSharedPreferences prefs;
  private final OrcaServiceOperation operation;
  private final DataCache dataCache;

  public ThreadNotificationPrefsSynchronizer(OrcaSharedPreferences prefs,
      OrcaServiceOperation operation, DataCache dataCache) {
    this.prefs = prefs;
    this.operation = operation;
    this.dataCache = dataCache;
  }
}
