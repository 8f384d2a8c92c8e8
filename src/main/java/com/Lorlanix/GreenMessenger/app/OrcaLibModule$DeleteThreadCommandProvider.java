/*
 * Creates a DeleteThreadCommand that needs only the module's context, making a new command on each
 * get call.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.member.DeleteThreadCommand;
import com.google.inject.Provider;

class OrcaLibModule$DeleteThreadCommandProvider implements Provider<DeleteThreadCommand> {
  final OrcaLibModule module;

  OrcaLibModule$DeleteThreadCommandProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DeleteThreadCommand get() {
    return new DeleteThreadCommand(module.getContext());
  }
}
