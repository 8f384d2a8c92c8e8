/*
 * Builds a CreateThreadMethod from the InviteeProtocolUtils and SendMessageParameterHelper
 * instances the module resolves, making a new method object on every get call.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.CreateThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.InviteeProtocolUtils;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageParameterHelper;
import com.google.inject.Provider;

class OrcaLibModule$CreateThreadMethodProvider implements Provider<CreateThreadMethod> {
  final OrcaLibModule module;

  OrcaLibModule$CreateThreadMethodProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public CreateThreadMethod get() {
    // Both helpers are resolved when get runs, not when this provider is constructed.
    return new CreateThreadMethod(
        module.getInstance(InviteeProtocolUtils.class),
        module.getInstance(SendMessageParameterHelper.class));
  }
}
