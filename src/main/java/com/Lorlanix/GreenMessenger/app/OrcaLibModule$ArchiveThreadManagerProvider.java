/*
 * Builds a new ArchiveThreadManager on each get() call from the activity broadcaster and a
 * provider of the FromApplication-qualified service operation.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.ArchiveThreadManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$ArchiveThreadManagerProvider implements Provider<ArchiveThreadManager> {
  final OrcaLibModule module;

  OrcaLibModule$ArchiveThreadManagerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ArchiveThreadManager get() {
    // The operation is passed as a provider, so it is not resolved at the time the manager is
    // built.
    return new ArchiveThreadManager(module.getInstance(OrcaActivityBroadcaster.class), module.getProvider(OrcaServiceOperation.class, FromApplication.class));
  }
}
