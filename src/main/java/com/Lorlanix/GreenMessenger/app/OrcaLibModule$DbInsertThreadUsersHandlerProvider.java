/*
 * Builds a DbInsertThreadUsersHandler over the ThreadsDb-qualified database with
 * UserSerialization, the same two dependencies as DbFetchThreadUsersHandler, and creates a new
 * handler per get call.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadUsersHandler;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$DbInsertThreadUsersHandlerProvider
    implements Provider<DbInsertThreadUsersHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbInsertThreadUsersHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbInsertThreadUsersHandler get() {
    // Takes the ThreadsDb qualifier, whereas DbInsertFriendUsersHandler is given the UsersDb
    // database.
    return new DbInsertThreadUsersHandler(module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(UserSerialization.class));
  }
}
