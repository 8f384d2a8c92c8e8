/*
 * Supplies AddMembersMethod objects for injection, building a new one on each get() call from the
 * InviteeProtocolUtils that the module resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.AddMembersMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.InviteeProtocolUtils;
import com.google.inject.Provider;

class OrcaLibModule$AddMembersMethodProvider implements Provider<AddMembersMethod> {
  /**
   * The module through which the dependency is looked up; set once by the constructor.
   */
  final OrcaLibModule module;

  OrcaLibModule$AddMembersMethodProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AddMembersMethod get() {
    return new AddMembersMethod(
        module.getInstance(InviteeProtocolUtils.class));
  }
}
