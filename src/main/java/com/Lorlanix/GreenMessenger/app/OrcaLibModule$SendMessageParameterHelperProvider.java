/*
 * Supplies a SendMessageParameterHelper to the injector, building it from the media attachment
 * factory that the owning module resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.protocol.methods.SendMessageParameterHelper;
import com.google.inject.Provider;

class OrcaLibModule$SendMessageParameterHelperProvider
  implements Provider<SendMessageParameterHelper>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SendMessageParameterHelperProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SendMessageParameterHelper get()
  {
    // The factory is looked up on each get() call, not when this provider is constructed.
    return new SendMessageParameterHelper(this.module.getInstance(MediaAttachmentFactory.class));
  }
}
