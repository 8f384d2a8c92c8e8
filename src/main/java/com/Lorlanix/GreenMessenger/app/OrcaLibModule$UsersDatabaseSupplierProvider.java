/*
 * Supplies a UsersDatabaseSupplier that wraps the UsersDbOpenHelper resolved from the owning
 * module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.UsersDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.UsersDbOpenHelper;
import com.google.inject.Provider;

class OrcaLibModule$UsersDatabaseSupplierProvider
  implements Provider<UsersDatabaseSupplier>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UsersDatabaseSupplierProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UsersDatabaseSupplier get()
  {
    // The helper is looked up when get() runs, since the constructor only stores the module.
    return new UsersDatabaseSupplier(this.module.getInstance(UsersDbOpenHelper.class));
  }
}
