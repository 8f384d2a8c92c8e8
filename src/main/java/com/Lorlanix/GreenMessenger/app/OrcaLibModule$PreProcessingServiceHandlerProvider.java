/*
 * Supplies the pre-processing service handler with the whole set of service handler hooks bound in
 * the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.server.PreProcessingServiceHandler;
import com.google.inject.Key;
import com.google.inject.Provider;

class OrcaLibModule$PreProcessingServiceHandlerProvider
  implements Provider<PreProcessingServiceHandler>
{
  final OrcaLibModule module;

  OrcaLibModule$PreProcessingServiceHandlerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PreProcessingServiceHandler get()
  {
    // Set<OrcaServiceHandlerHook> has no class literal because of type erasure, so the anonymous
    // TypeLiteral subclass captures the generic type for Key.get.
    return new PreProcessingServiceHandler(this.module.getInstance(Key.get(new OrcaLibModule$PreProcessingServiceHandlerProvider$1(this))));
  }
}
