/*
 * Builds a new AuthenticateSsoMethod on each get() call, passing only the OrcaAppType binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.AuthenticateSsoMethod;
import com.google.inject.Provider;

/**
 * Its only state is the module reference used for that lookup.
 */
class OrcaLibModule$AuthenticateSsoMethodProvider implements Provider<AuthenticateSsoMethod> {
  final OrcaLibModule module;

  OrcaLibModule$AuthenticateSsoMethodProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AuthenticateSsoMethod get() {
    return new AuthenticateSsoMethod(module.getInstance(OrcaAppType.class));
  }
}
