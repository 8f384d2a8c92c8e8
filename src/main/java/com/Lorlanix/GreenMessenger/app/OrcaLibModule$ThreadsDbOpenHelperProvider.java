/*
 * Supplies a ThreadsDbOpenHelper constructed from the owning module's context.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.ThreadsDbOpenHelper;
import com.google.inject.Provider;

class OrcaLibModule$ThreadsDbOpenHelperProvider
  implements Provider<ThreadsDbOpenHelper>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadsDbOpenHelperProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadsDbOpenHelper get()
  {
    // The context is read directly from the module's context field rather than through
    // getContext().
    return new ThreadsDbOpenHelper(this.module.context);
  }
}
