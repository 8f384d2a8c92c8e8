/*
 * Builds a DbUsersPropertyUtil over the UsersDb-qualified database, and DbInsertFriendUsersHandler
 * is the one provider here that asks the module for it.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.google.inject.Provider;

class OrcaLibModule$DbUsersPropertyUtilProvider implements Provider<DbUsersPropertyUtil> {
  final OrcaLibModule module;

  OrcaLibModule$DbUsersPropertyUtilProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbUsersPropertyUtil get() {
    // The only dependency is the users database, resolved anew on each get call.
    return new DbUsersPropertyUtil(module.getInstance(SQLiteDatabase.class, UsersDb.class));
  }
}
