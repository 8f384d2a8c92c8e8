package com.Lorlanix.GreenMessenger.push.c2dm;

import com.Lorlanix.GreenMessenger.common.OrcaWakeLockManager;

/**
 * Holds the wake lock of the C2DM receiver. Built by its provider only: it holds what it is given.
 */
public class C2DMReceiver$WakeLockHolder {
  private final OrcaWakeLockManager wakeLockManager;

  public C2DMReceiver$WakeLockHolder(OrcaWakeLockManager wakeLockManager) {
    this.wakeLockManager = wakeLockManager;
  }
}
