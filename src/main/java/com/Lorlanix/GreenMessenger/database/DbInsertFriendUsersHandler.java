package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.Lorlanix.GreenMessenger.users.UserSerialization;

/**
 * Stores the user's friends in the users database. Built for the address book handler; no member
 * is called yet.
 */
public class DbInsertFriendUsersHandler {
  private final SQLiteDatabase database;
  private final UserSerialization userSerialization;
  private final DbInsertFriendUsersHandler$MyNameLookupBuilder nameLookupBuilder;
  private final NameSplitter nameSplitter;
  private final DbUsersPropertyUtil propertyUtil;

  public DbInsertFriendUsersHandler(SQLiteDatabase database, UserSerialization userSerialization,
      DbInsertFriendUsersHandler$MyNameLookupBuilder nameLookupBuilder, NameSplitter nameSplitter,
      DbUsersPropertyUtil propertyUtil) {
    this.database = database;
    this.userSerialization = userSerialization;
    this.nameLookupBuilder = nameLookupBuilder;
    this.nameSplitter = nameSplitter;
    this.propertyUtil = propertyUtil;
  }
}
