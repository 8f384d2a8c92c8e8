/*
 * Creates the preferences database helper from the module's application context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.PrefsDbOpenHelper;
import com.google.inject.Provider;

class OrcaLibModule$PrefsDbOpenHelperProvider
  implements Provider<PrefsDbOpenHelper>
{
  final OrcaLibModule module;

  OrcaLibModule$PrefsDbOpenHelperProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PrefsDbOpenHelper get()
  {
    // A new helper is built on every call; nothing in this provider caches it.
    return new PrefsDbOpenHelper(this.module.applicationContext);
  }
}
