/*
 * Supplies a UniqueIdForDeviceGenerator constructed from the owning module's context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.util.UniqueIdForDeviceGenerator;
import com.google.inject.Provider;

class OrcaLibModule$UniqueIdForDeviceGeneratorProvider
  implements Provider<UniqueIdForDeviceGenerator>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UniqueIdForDeviceGeneratorProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UniqueIdForDeviceGenerator get()
  {
    // Uses the module's context field directly, so nothing else is resolved from the module.
    return new UniqueIdForDeviceGenerator(this.module.context);
  }
}
