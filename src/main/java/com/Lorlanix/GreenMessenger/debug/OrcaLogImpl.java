package com.Lorlanix.GreenMessenger.debug;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;

/**
 * The app's log, as the preferences set it. Built by its provider only: it holds what it is given.
 */
public class OrcaLogImpl {
  private final OrcaSharedPreferences preferences;

  public OrcaLogImpl(OrcaSharedPreferences preferences) {
    this.preferences = preferences;
  }
}
