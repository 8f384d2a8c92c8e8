/*
 * Supplies a ThreadsDatabaseSupplier that wraps the ThreadsDbOpenHelper resolved from the owning
 * module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.ThreadsDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.ThreadsDbOpenHelper;
import com.google.inject.Provider;

class OrcaLibModule$ThreadsDatabaseSupplierProvider
  implements Provider<ThreadsDatabaseSupplier>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadsDatabaseSupplierProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadsDatabaseSupplier get()
  {
    // The open helper comes from the module's binding, so every supplier built here takes its
    // helper from that binding.
    return new ThreadsDatabaseSupplier(this.module.getInstance(ThreadsDbOpenHelper.class));
  }
}
