/*
 * Looks up each requested key in thread_users, one query per key, and deserializes the stored data
 * column into a User.
 */
package com.Lorlanix.GreenMessenger.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.common.collect.ImmutableList;

/**
 * Reads the users of threads from the threads database.
 */
public class DbFetchThreadUsersHandler {
  private final SQLiteDatabase database;
  private final UserSerialization userSerialization;

  public DbFetchThreadUsersHandler(SQLiteDatabase database, UserSerialization userSerialization) {
    this.database = database;
    this.userSerialization = userSerialization;
  }

  /**
   * The stored users among the given keys; keys with no stored user are left out.
   */
  public ImmutableList<User> fetchUsers(Iterable<UserKey> userKeys) {
    ImmutableList.Builder<User> users = ImmutableList.builder();
    for (UserKey userKey : userKeys) {
      // Keys are matched by their string form, the same form DbInsertThreadUsersHandler writes.
      Cursor cursor = database.query("thread_users", new String[] {"data"}, "user_key=?",
          new String[] {userKey.getKey()}, null, null, null);
      try {
        if (cursor.moveToFirst()) {
          users.add(userSerialization.deserialize(cursor.getString(0)));
        }
      } finally {
        cursor.close();
      }
    }
    // The result follows the order of the keys given, and a key given twice yields its user twice.
    return users.build();
  }
}
