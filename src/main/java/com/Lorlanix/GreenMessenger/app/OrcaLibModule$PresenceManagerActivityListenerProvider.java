/*
 * Exposes the presence manager's activity listener as its own injectable value.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.presence.PresenceManager;
import com.Lorlanix.GreenMessenger.presence.PresenceManager$MyActivityListener;
import com.google.inject.Provider;

class OrcaLibModule$PresenceManagerActivityListenerProvider
  implements Provider<PresenceManager$MyActivityListener>
{
  final OrcaLibModule module;

  OrcaLibModule$PresenceManagerActivityListenerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PresenceManager$MyActivityListener get()
  {
    // The PresenceManager is resolved first and its listener is returned, so the listener belongs
    // to that resolved manager instead of being created here.
    return this.module.getInstance(PresenceManager.class).getActivityListener();
  }
}
