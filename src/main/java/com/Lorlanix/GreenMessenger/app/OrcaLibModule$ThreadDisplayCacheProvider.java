/*
 * Supplies a ThreadDisplayCache layered over the data cache and the attachment data factory, both
 * resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.google.inject.Provider;

class OrcaLibModule$ThreadDisplayCacheProvider
  implements Provider<ThreadDisplayCache>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadDisplayCacheProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadDisplayCache get()
  {
    // The data cache is passed first and the attachment factory second, matching the constructor's
    // parameter order.
    return new ThreadDisplayCache(this.module.getInstance(DataCache.class), this.module.getInstance(AttachmentDataFactory.class));
  }
}
