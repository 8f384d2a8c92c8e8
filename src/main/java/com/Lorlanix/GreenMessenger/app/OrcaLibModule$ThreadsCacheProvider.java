/*
 * Supplies a ThreadsCache built from the authentication manager and a messages collection merger,
 * both resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.google.inject.Provider;

class OrcaLibModule$ThreadsCacheProvider
  implements Provider<ThreadsCache>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadsCacheProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadsCache get()
  {
    // Each get() call constructs a new ThreadsCache; how many instances exist depends on how the
    // binding is scoped.
    return new ThreadsCache(this.module.getInstance(OrcaAuthenticationManager.class), this.module.getInstance(MessagesCollectionMerger.class));
  }
}
