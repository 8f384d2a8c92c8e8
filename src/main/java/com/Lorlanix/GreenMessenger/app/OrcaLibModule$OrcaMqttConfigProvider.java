/*
 * Exposes the MQTT settings as their own injectable value by reading them off the module's main
 * configuration object.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.config.OrcaMqttConfig;
import com.google.inject.Provider;

class OrcaLibModule$OrcaMqttConfigProvider
  implements Provider<OrcaMqttConfig>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaMqttConfigProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaMqttConfig get()
  {
    // No new object is built here; the result is whatever getMqttConfig() returns on the resolved
    // config.
    return this.module.getInstance(OrcaConfig.class).getMqttConfig();
  }
}
