/*
 * Exposes the application's Resources as an injectable value.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.google.inject.Provider;

class OrcaLibModule$ResourcesProvider
  implements Provider<Resources>
{
  final OrcaLibModule module;

  OrcaLibModule$ResourcesProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public Resources get()
  {
    // The Resources are read from the application context on each call, with no lookup through the
    // module.
    return this.module.applicationContext.getResources();
  }
}
