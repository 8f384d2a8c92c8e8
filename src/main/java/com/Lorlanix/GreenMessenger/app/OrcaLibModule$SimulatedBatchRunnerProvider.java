/*
 * Supplies a SimulatedBatchRunner that wraps the SingleMethodRunner resolved from the owning
 * module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.base.SimulatedBatchRunner;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.google.inject.Provider;

class OrcaLibModule$SimulatedBatchRunnerProvider
  implements Provider<SimulatedBatchRunner>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SimulatedBatchRunnerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SimulatedBatchRunner get()
  {
    // Resolving the runner through the module lets the module's binding for that type assemble the
    // runner's own dependencies.
    return new SimulatedBatchRunner(this.module.getInstance(SingleMethodRunner.class));
  }
}
