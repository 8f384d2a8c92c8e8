/*
 * Assembles a DbInsertFriendUsersHandler from the UsersDb-qualified database, UserSerialization,
 * the nested MyNameLookupBuilder, a NameSplitter and DbUsersPropertyUtil, each resolved through
 * the module when get runs. NameSplitter is passed directly here and also appears among the
 * builder's constructor arguments in that builder's provider.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler$MyNameLookupBuilder;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$DbInsertFriendUsersHandlerProvider
    implements Provider<DbInsertFriendUsersHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbInsertFriendUsersHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbInsertFriendUsersHandler get() {
    // Every database argument here carries the UsersDb qualifier, unlike the thread handlers,
    // which take ThreadsDb.
    return new DbInsertFriendUsersHandler(
        module.getInstance(SQLiteDatabase.class, UsersDb.class),
        module.getInstance(UserSerialization.class),
        module.getInstance(
            DbInsertFriendUsersHandler$MyNameLookupBuilder.class),
        module.getInstance(NameSplitter.class),
        module.getInstance(DbUsersPropertyUtil.class));
  }
}
