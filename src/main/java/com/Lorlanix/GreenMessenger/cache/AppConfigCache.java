package com.Lorlanix.GreenMessenger.cache;

import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;

/**
 * The app's configuration from the server, kept in preferences. Built by its provider; no member
 * is called yet.
 */
public class AppConfigCache {
  private final OrcaSharedPreferences prefs;
  private final AppConfigSerialization serialization;

  public AppConfigCache(OrcaSharedPreferences prefs, AppConfigSerialization serialization) {
    this.prefs = prefs;
    this.serialization = serialization;
  }
}
