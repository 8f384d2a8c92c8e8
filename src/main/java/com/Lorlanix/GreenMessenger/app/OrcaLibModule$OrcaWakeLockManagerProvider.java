package com.Lorlanix.GreenMessenger.app;

import android.os.PowerManager;

import com.Lorlanix.GreenMessenger.common.OrcaWakeLockManager;
import com.google.inject.Provider;

class OrcaLibModule$OrcaWakeLockManagerProvider
  implements Provider<OrcaWakeLockManager>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaWakeLockManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaWakeLockManager get()
  {
    // "power" is Context.POWER_SERVICE; the cast relies on the system returning a PowerManager for
    // that name.
    return new OrcaWakeLockManager((PowerManager)this.module.applicationContext.getSystemService("power"));
  }
}
