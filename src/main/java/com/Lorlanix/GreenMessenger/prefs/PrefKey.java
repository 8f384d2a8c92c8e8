package com.Lorlanix.GreenMessenger.prefs;

/**
 * The name of one value in OrcaSharedPreferences; PrefKeys makes them.
 */
public class PrefKey {
  final String key;

  PrefKey(String key) {
    this.key = key;
  }
}
