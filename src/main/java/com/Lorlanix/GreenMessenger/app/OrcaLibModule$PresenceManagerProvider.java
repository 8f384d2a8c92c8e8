/*
 * Builds the presence manager from the MQTT connection manager, the activity broadcaster, a
 * provider of Facebook user iterators and the presence-enabled flag provider.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.presence.IsPresenceEnabledProvider;
import com.Lorlanix.GreenMessenger.presence.PresenceManager;
import com.Lorlanix.GreenMessenger.push.mqtt.MqttConnectionManager;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.google.inject.Provider;

class OrcaLibModule$PresenceManagerProvider
  implements Provider<PresenceManager>
{
  final OrcaLibModule module;

  OrcaLibModule$PresenceManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  /**
   * The connection manager, broadcaster and presence flag are resolved before the constructor
   * runs, while the iterator lookup is deferred, so a failure to resolve an iterator cannot stop
   * the manager from being built.
   */
  @Override
  public PresenceManager get()
  {
    // FacebookUserIterator is passed as a provider, so the manager can obtain iterators later;
    // IsPresenceEnabledProvider is itself a provider.
    return new PresenceManager(this.module.getInstance(MqttConnectionManager.class), this.module.getInstance(OrcaActivityBroadcaster.class), this.module.getProvider(FacebookUserIterator.class), this.module.getInstance(IsPresenceEnabledProvider.class));
  }
}
