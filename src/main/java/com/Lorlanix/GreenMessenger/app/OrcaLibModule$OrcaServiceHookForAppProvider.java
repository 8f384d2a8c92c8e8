/*
 * Supplies the app-side service hook, which takes no constructor dependencies.
 */
package com.Lorlanix.GreenMessenger.app;

import com.google.inject.Provider;

class OrcaLibModule$OrcaServiceHookForAppProvider
  implements Provider<OrcaServiceHookForApp>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaServiceHookForAppProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaServiceHookForApp get()
  {
    // Each call returns a fresh hook built with the no-argument constructor.
    return new OrcaServiceHookForApp();
  }
}
