/*
 * Supplies the users SQLiteDatabase by asking the module for a UsersDatabaseSupplier and returning
 * the result of its get().
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.database.UsersDatabaseSupplier;
import com.google.inject.Provider;

class OrcaLibModule$UsersDatabaseProvider
  implements Provider<SQLiteDatabase>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UsersDatabaseProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SQLiteDatabase get()
  {
    // Nothing is created here; the database is exactly what the supplier returns.
    return this.module.getInstance(UsersDatabaseSupplier.class).get();
  }
}
