package com.Lorlanix.GreenMessenger.common;

import android.os.PowerManager;

/**
 * Hands out the app's wake locks. Built by its provider only: it holds what it is given.
 */
public class OrcaWakeLockManager {
  private final PowerManager powerManager;

  public OrcaWakeLockManager(PowerManager powerManager) {
    this.powerManager = powerManager;
  }
}
