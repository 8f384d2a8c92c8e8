package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.server.OrcaServiceHandlerHook;
import com.google.inject.TypeLiteral;

import java.util.Set;

// Type literal for looking up the bound set of service handler hooks.
class OrcaLibModule$PreProcessingServiceHandlerProvider$1 extends TypeLiteral<Set<OrcaServiceHandlerHook>> {
  final OrcaLibModule$PreProcessingServiceHandlerProvider provider;

  /**
   * The anonymous subclass lets Guice capture the Set element type, which erasure would otherwise
   * lose.
   */
  OrcaLibModule$PreProcessingServiceHandlerProvider$1(OrcaLibModule$PreProcessingServiceHandlerProvider provider) {
    super();
    this.provider = provider;
  }
}
