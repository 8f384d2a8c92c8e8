/*
 * Creates the remove-member protocol method, whose only dependency is the authentication manager.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.protocol.methods.RemoveMemberMethod;
import com.google.inject.Provider;

class OrcaLibModule$RemoveMemberMethodProvider
  implements Provider<RemoveMemberMethod>
{
  final OrcaLibModule module;

  OrcaLibModule$RemoveMemberMethodProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public RemoveMemberMethod get()
  {
    // A new method object is built on each call, and the authentication manager is resolved from
    // the module each time.
    return new RemoveMemberMethod(this.module.getInstance(OrcaAuthenticationManager.class));
  }
}
