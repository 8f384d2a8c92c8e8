/*
 * Creates DbInsertFriendUsersHandler's nested MyNameLookupBuilder over the UsersDb-qualified
 * database and a NameSplitter, a new builder on each get call.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler$MyNameLookupBuilder;
import com.google.inject.Provider;

class OrcaLibModule$DbInsertFriendUsersHandlerMyNameLookupBuilder
    implements Provider<DbInsertFriendUsersHandler$MyNameLookupBuilder> {
  final OrcaLibModule module;

  OrcaLibModule$DbInsertFriendUsersHandlerMyNameLookupBuilder(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbInsertFriendUsersHandler$MyNameLookupBuilder get() {
    // Uses the same UsersDb binding that the DbInsertFriendUsersHandler and DbUsersPropertyUtil
    // providers request.
    return new DbInsertFriendUsersHandler$MyNameLookupBuilder(
        module.getInstance(SQLiteDatabase.class, UsersDb.class),
        module.getInstance(NameSplitter.class));
  }
}
