/*
 * Creates the read-thread manager from the activity broadcaster, a FromApplication
 * service-operation provider and the threads cache.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.ReadThreadManager;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$ReadThreadManagerProvider
  implements Provider<ReadThreadManager>
{
  final OrcaLibModule module;

  OrcaLibModule$ReadThreadManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public ReadThreadManager get()
  {
    // The service operation is taken as a provider, while the broadcaster and threads cache are
    // resolved at call time and passed in as instances.
    return new ReadThreadManager(this.module.getInstance(OrcaActivityBroadcaster.class), this.module.getProvider(OrcaServiceOperation.class, FromApplication.class), this.module.getInstance(ThreadsCache.class));
  }
}
