/*
 * Supplies an UploadShareMethod, which is this provider's bound type, built around the media
 * attachment factory resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.protocol.methods.UploadShareMethod;
import com.google.inject.Provider;

class OrcaLibModule$UploadPhotoMethodProvider
  implements Provider<UploadShareMethod>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UploadPhotoMethodProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UploadShareMethod get()
  {
    // Only the attachment factory is passed to the constructor.
    return new UploadShareMethod(this.module.getInstance(MediaAttachmentFactory.class));
  }
}
