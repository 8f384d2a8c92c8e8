/*
 * Creates a network manager for the dependency module from the module's application context and
 * activity broadcaster.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.net.OrcaNetworkManager;
import com.google.inject.Provider;

class OrcaLibModule$OrcaNetworkManagerProvider
  implements Provider<OrcaNetworkManager>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaNetworkManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaNetworkManager get()
  {
    // The context comes straight from the module's applicationContext field; only the broadcaster
    // goes through a lookup.
    return new OrcaNetworkManager(this.module.applicationContext, this.module.getInstance(OrcaActivityBroadcaster.class));
  }
}
