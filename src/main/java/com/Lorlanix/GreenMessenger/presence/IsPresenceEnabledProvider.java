package com.Lorlanix.GreenMessenger.presence;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.google.inject.Provider;

/**
 * Whether presence (who is online) is on: the preference, off when it is not set.
 */
public class IsPresenceEnabledProvider implements Provider<Boolean> {
  private final OrcaSharedPreferences prefs;

  public IsPresenceEnabledProvider(OrcaSharedPreferences prefs) {
    this.prefs = prefs;
  }

  @Override
  public Boolean get() {
    return prefs.getBoolean(PrefKeys.createKey("presence_enabled"), false);
  }
}
