/*
 * Supplies a UserClusterFetcher that combines a Facebook user iterator, a phone user iterator and
 * the users database, each resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.Lorlanix.GreenMessenger.users.UserClusterFetcher;
import com.google.inject.Provider;

class OrcaLibModule$UserClusterFetcherProvider
  implements Provider<UserClusterFetcher>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UserClusterFetcherProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UserClusterFetcher get()
  {
    // The database is the SQLiteDatabase binding qualified by @UsersDb. Without that qualifier the
    // module would be asked for an unqualified database binding.
    return new UserClusterFetcher(this.module.getInstance(FacebookUserIterator.class), this.module.getInstance(PhoneUserIterator.class), this.module.getInstance(SQLiteDatabase.class, UsersDb.class));
  }
}
