package com.Lorlanix.GreenMessenger.prefs;

/**
 * Counts in the preferences how often the user did something on a screen, overall or for one
 * thread.
 */
public class UiCounters {
  private final OrcaSharedPreferences prefs;

  public UiCounters(OrcaSharedPreferences prefs) {
    this.prefs = prefs;
  }

  public void increment(String name) {
    increment(PrefKeys.createKey("ui_counters/" + name));
  }

  public void increment(String name, String id) {
    increment(PrefKeys.createKey("ui_counters/" + name + "/" + id));
  }

  private void increment(PrefKey key) {
    OrcaSharedPreferences.Editor editor = prefs.edit();
    editor.put(key, Integer.toString(Integer.parseInt(prefs.getString(key, "0")) + 1));
    editor.commit();
  }
}
