/*
 * Supplies the hook of the address book periodic runner: get() resolves the runner from the module
 * and returns its getHook() result, so it constructs nothing itself.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.AddressBookPeriodicRunner;
import com.google.inject.Provider;

class OrcaLibModule$AddressBookPeriodicRunnerHookProvider implements Provider<AddressBookPeriodicRunner.Hook> {
  final OrcaLibModule module;

  OrcaLibModule$AddressBookPeriodicRunnerHookProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AddressBookPeriodicRunner.Hook get() {
    return module.getInstance(AddressBookPeriodicRunner.class).getHook();
  }
}
