package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.common.names.NameSplitter;

/**
 * Builds the name lookup of the friends that DbInsertFriendUsersHandler stores. Built by its
 * provider; no member is called yet.
 */
public class DbInsertFriendUsersHandler$MyNameLookupBuilder {
  private final SQLiteDatabase database;
  private final NameSplitter nameSplitter;

  public DbInsertFriendUsersHandler$MyNameLookupBuilder(SQLiteDatabase database,
      NameSplitter nameSplitter) {
    this.database = database;
    this.nameSplitter = nameSplitter;
  }
}
