/*
 * Writes one thread_users row per user, keyed by the string form of its user key and holding its
 * serialized data, which is the form DbFetchThreadUsersHandler reads back.
 */
package com.Lorlanix.GreenMessenger.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;

/**
 * Stores the users of threads in the threads database, replacing what was kept for each.
 */
public class DbInsertThreadUsersHandler {
  private final SQLiteDatabase database;
  private final UserSerialization userSerialization;

  public DbInsertThreadUsersHandler(SQLiteDatabase database, UserSerialization userSerialization) {
    this.database = database;
    this.userSerialization = userSerialization;
  }

  public void insertUsers(Iterable<User> users) {
    for (User user : users) {
      ContentValues values = new ContentValues();
      values.put("user_key", user.getUserKey().getKey());
      values.put("data", userSerialization.serialize(user));
      // replace first deletes any row that conflicts on a unique constraint and then inserts, so
      // storing a user again overwrites instead of failing on the conflict.
      database.replace("thread_users", null, values);
    }
  }
}
