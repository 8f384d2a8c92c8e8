package com.Lorlanix.GreenMessenger.net;

import android.content.Context;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;

/**
 * Follows the device's network connection. Built by its provider only: it holds what it is given.
 */
public class OrcaNetworkManager {
  private final Context context;
  private final OrcaActivityBroadcaster broadcaster;

  public OrcaNetworkManager(Context context, OrcaActivityBroadcaster broadcaster) {
    this.context = context;
    this.broadcaster = broadcaster;
  }
}
