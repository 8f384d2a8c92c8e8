/*
 * Supplies the threads SQLiteDatabase by asking the module for a ThreadsDatabaseSupplier and
 * returning what its get() yields.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.database.ThreadsDatabaseSupplier;
import com.google.inject.Provider;

class OrcaLibModule$ThreadsDatabaseProvider
  implements Provider<SQLiteDatabase>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadsDatabaseProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SQLiteDatabase get()
  {
    // This provider builds nothing itself; the result is whatever the supplier returns.
    return this.module.getInstance(ThreadsDatabaseSupplier.class).get();
  }
}
