/*
 * insertFriends empties the facebook_users table and writes one row per friend, holding the
 * friend's id, display name and serialized form. All of this runs inside one transaction, so an
 * exception partway through leaves the old rows in place.
 */
package com.Lorlanix.GreenMessenger.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.common.names.NameSplitter;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;

import java.util.List;

/**
 * Stores the user's friends in the users database, for the address book handler.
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

  /**
   * Replaces the stored friends with these, in one transaction.
   */
  public void insertFriends(List<User> friends) {
    database.beginTransaction();
    try {
      // Every stored row is deleted first, so friends missing from the list are gone afterwards,
      // and an empty list leaves the table empty.
      database.delete("facebook_users", null, null);
      for (User friend : friends) {
        ContentValues values = new ContentValues();
        values.put("fbid", friend.getUserId());
        values.put("display_name", friend.getDisplayName());
        values.put("data", userSerialization.serialize(friend));
        database.insert("facebook_users", null, values);
      }
      // Reached only when no insert threw. If an exception escapes, endTransaction rolls back the
      // delete together with the inserts.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
