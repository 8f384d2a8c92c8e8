/*
 * Supplies a remove-member command built from the module's context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.member.RemoveMemberCommand;
import com.google.inject.Provider;

class OrcaLibModule$RemoveMemberCommandProvider
  implements Provider<RemoveMemberCommand>
{
  final OrcaLibModule module;

  OrcaLibModule$RemoveMemberCommandProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public RemoveMemberCommand get()
  {
    // The context comes from getContext() rather than from the applicationContext field that
    // several other providers here use.
    return new RemoveMemberCommand(this.module.getContext());
  }
}
