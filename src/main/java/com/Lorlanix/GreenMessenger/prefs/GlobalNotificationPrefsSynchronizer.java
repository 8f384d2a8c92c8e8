package com.Lorlanix.GreenMessenger.prefs;

import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;

/**
 * Keeps the app's notification setting in preferences and on the server alike. Built for the
 * cache link; no member is called yet.
 */
public class GlobalNotificationPrefsSynchronizer {
  private final OrcaSharedPreferences prefs;
  private final OrcaServiceOperation operation;

  public GlobalNotificationPrefsSynchronizer(OrcaSharedPreferences prefs,
      OrcaServiceOperation operation) {
    this.prefs = prefs;
    this.operation = operation;
  }
}
