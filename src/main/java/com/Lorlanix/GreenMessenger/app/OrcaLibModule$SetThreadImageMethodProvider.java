/*
 * Supplies a SetThreadImageMethod built around the media attachment factory that the owning module
 * resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.protocol.methods.SetThreadImageMethod;
import com.google.inject.Provider;

class OrcaLibModule$SetThreadImageMethodProvider
  implements Provider<SetThreadImageMethod>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SetThreadImageMethodProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SetThreadImageMethod get()
  {
    // The factory is fetched here on each call; the constructor does not capture it.
    return new SetThreadImageMethod(this.module.getInstance(MediaAttachmentFactory.class));
  }
}
