/*
 * Builds a new C2DMRegistrar on each get() call from the module's context field and its shared
 * preferences binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.push.c2dm.C2DMRegistrar;
import com.google.inject.Provider;

class OrcaLibModule$C2DMRegistrarProvider implements Provider<C2DMRegistrar> {
  final OrcaLibModule module;

  OrcaLibModule$C2DMRegistrarProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public C2DMRegistrar get() {
    // Context is read directly from the module, not looked up.
    return new C2DMRegistrar(module.context, module.getInstance(OrcaSharedPreferences.class));
  }
}
