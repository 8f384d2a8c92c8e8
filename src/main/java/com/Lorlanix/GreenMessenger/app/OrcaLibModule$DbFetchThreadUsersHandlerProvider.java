/*
 * Builds a DbFetchThreadUsersHandler that uses the ThreadsDb-qualified database and
 * UserSerialization from the module. Both the DbFetchThreadHandler and DbFetchThreadsHandler
 * providers ask the module for this type.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadUsersHandler;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$DbFetchThreadUsersHandlerProvider
    implements Provider<DbFetchThreadUsersHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbFetchThreadUsersHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbFetchThreadUsersHandler get() {
    // Creates a fresh handler per call, and the database is requested with its ThreadsDb
    // qualifier, not UsersDb.
    return new DbFetchThreadUsersHandler(
        module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(UserSerialization.class));
  }
}
