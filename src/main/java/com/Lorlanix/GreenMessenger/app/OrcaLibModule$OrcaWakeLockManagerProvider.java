/*
 * Supplies a wake-lock manager that wraps the system power service, obtained from the application
 * context.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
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
    // getSystemService returns Object, hence the cast; POWER_SERVICE is the key that yields a
    // PowerManager.
    return new OrcaWakeLockManager((PowerManager)this.module.applicationContext.getSystemService(Context.POWER_SERVICE));
  }
}
