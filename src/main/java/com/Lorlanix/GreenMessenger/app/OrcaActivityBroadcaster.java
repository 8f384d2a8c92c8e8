package com.Lorlanix.GreenMessenger.app;

import android.content.Context;

/**
 * Tells the app's screens, by broadcast on its context, what changed underneath them.
 */
public class OrcaActivityBroadcaster {
  private final Context context;

  public OrcaActivityBroadcaster(Context context) {
    this.context = context;
  }
}
