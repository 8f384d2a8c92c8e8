/*
 * Exposes the module's Context through Guice, reading module.getContext on each get call rather
 * than keeping a copy of its own.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.Context;

import com.google.inject.Provider;

class OrcaLibModule$ContextProvider implements Provider<Context> {
  final OrcaLibModule module;

  OrcaLibModule$ContextProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return module.getContext();
  }
}
