/*
 * Builds a new C2DMReceiver$WakeLockHolder on each get() call around the OrcaWakeLockManager
 * resolved through the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.OrcaWakeLockManager;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMReceiver$WakeLockHolder;
import com.google.inject.Provider;

class OrcaLibModule$C2DMReceiverWakeLockHolderProvider implements Provider<C2DMReceiver$WakeLockHolder> {
  final OrcaLibModule module;

  OrcaLibModule$C2DMReceiverWakeLockHolderProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public C2DMReceiver$WakeLockHolder get() {
    // The wake lock manager is the only dependency; no context or preferences are passed.
    return new C2DMReceiver$WakeLockHolder(module.getInstance(OrcaWakeLockManager.class));
  }
}
