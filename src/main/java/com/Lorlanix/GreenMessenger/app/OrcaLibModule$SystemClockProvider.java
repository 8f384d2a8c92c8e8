/*
 * Supplies a new SystemClock on each get() call, built with no arguments and nothing taken from
 * the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.util.SystemClock;
import com.google.inject.Provider;

class OrcaLibModule$SystemClockProvider
  implements Provider<SystemClock>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SystemClockProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SystemClock get()
  {
    return new SystemClock();
  }
}
