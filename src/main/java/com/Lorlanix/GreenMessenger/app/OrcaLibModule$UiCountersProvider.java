/*
 * Supplies UiCounters backed by the app's OrcaSharedPreferences as resolved from the owning
 * module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;
import com.google.inject.Provider;

class OrcaLibModule$UiCountersProvider
  implements Provider<UiCounters>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UiCountersProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UiCounters get()
  {
    // The preferences object is looked up on each get() call and handed to the constructor.
    return new UiCounters(this.module.getInstance(OrcaSharedPreferences.class));
  }
}
