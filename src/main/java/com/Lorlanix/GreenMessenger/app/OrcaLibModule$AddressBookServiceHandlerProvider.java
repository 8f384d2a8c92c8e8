/*
 * Builds a new AddressBookServiceHandler on each get() call from seven dependencies resolved
 * through the module: the friends method and insert handler, the merge handler, the users
 * database, the property utility, the broadcaster and a runner provider.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.UsersDb;
import com.Lorlanix.GreenMessenger.database.DbInsertFriendUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.Lorlanix.GreenMessenger.protocol.methods.GetFriendsMethod;
import com.Lorlanix.GreenMessenger.users.AddressBookServiceHandler;
import com.Lorlanix.GreenMessenger.users.MergeAddressBookHandler;
import com.google.inject.Provider;

class OrcaLibModule$AddressBookServiceHandlerProvider implements Provider<AddressBookServiceHandler> {
  final OrcaLibModule module;

  OrcaLibModule$AddressBookServiceHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AddressBookServiceHandler get() {
    // SingleMethodRunner is passed as a provider rather than an instance, so its resolution is
    // left to the handler's own get() calls; the SQLiteDatabase lookup uses the UsersDb qualifier.
    return new AddressBookServiceHandler(module.getProvider(SingleMethodRunner.class), module.getInstance(GetFriendsMethod.class), module.getInstance(DbInsertFriendUsersHandler.class), module.getInstance(MergeAddressBookHandler.class), module.getInstance(SQLiteDatabase.class, UsersDb.class), module.getInstance(DbUsersPropertyUtil.class), module.getInstance(OrcaActivityBroadcaster.class));
  }
}
