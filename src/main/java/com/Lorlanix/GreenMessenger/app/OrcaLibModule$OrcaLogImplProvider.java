/*
 * Supplies a log implementation to the dependency module, backed by the app's preference store.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.debug.OrcaLogImpl;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$OrcaLogImplProvider
  implements Provider<OrcaLogImpl>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaLogImplProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaLogImpl get()
  {
    // A new log object is created on each get() call, wrapping the preferences instance the module
    // returns.
    return new OrcaLogImpl(this.module.getInstance(OrcaSharedPreferences.class));
  }
}
