/*
 * Supplies a ThreadDateUtil built from the Android context that the owning module exposes through
 * getContext().
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.threads.ThreadDateUtil;
import com.google.inject.Provider;

class OrcaLibModule$ThreadDateUtilProvider
  implements Provider<ThreadDateUtil>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadDateUtilProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadDateUtil get()
  {
    // Only the context is needed; nothing else is resolved from the module.
    return new ThreadDateUtil(this.module.getContext());
  }
}
