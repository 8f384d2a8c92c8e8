/*
 * Assembles the app-side service handler hook from three resolved collaborators: the data manager,
 * the push manager and the preference store.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.push.PushManager;
import com.google.inject.Provider;

class OrcaLibModule$OrcaServiceHandlerHookForAppProvider
  implements Provider<OrcaServiceHandlerHookForApp>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaServiceHandlerHookForAppProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaServiceHandlerHookForApp get()
  {
    // Each call builds a new hook, and Java evaluates the arguments left to right, so the three
    // dependencies are resolved in that order before the constructor runs.
    return new OrcaServiceHandlerHookForApp(this.module.getInstance(OrcaDataManager.class), this.module.getInstance(PushManager.class), this.module.getInstance(OrcaSharedPreferences.class));
  }
}
