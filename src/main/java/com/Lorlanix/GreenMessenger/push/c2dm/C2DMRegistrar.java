package com.Lorlanix.GreenMessenger.push.c2dm;

import android.content.Context;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;

/**
 * Registers the device with C2DM. Built by its provider only: it holds what it is given.
 */
public class C2DMRegistrar {
  private final Context context;
  private final OrcaSharedPreferences preferences;

  public C2DMRegistrar(Context context, OrcaSharedPreferences preferences) {
    this.context = context;
    this.preferences = preferences;
  }
}
