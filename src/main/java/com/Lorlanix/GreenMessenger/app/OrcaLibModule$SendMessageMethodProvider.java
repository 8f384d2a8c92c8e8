/*
 * Creates the send-message protocol method around a parameter helper resolved from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageParameterHelper;
import com.google.inject.Provider;

class OrcaLibModule$SendMessageMethodProvider
  implements Provider<SendMessageMethod>
{
  final OrcaLibModule module;

  OrcaLibModule$SendMessageMethodProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public SendMessageMethod get()
  {
    // Each call builds a new method object from whatever helper the module resolves at that
    // moment.
    return new SendMessageMethod(this.module.getInstance(SendMessageParameterHelper.class));
  }
}
