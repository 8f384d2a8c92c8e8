package com.Lorlanix.GreenMessenger.users;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Joiner;

import java.util.Collection;
import java.util.Collections;

/**
 * Reads the Facebook users (the friends) kept in the users database, in name order: all of them
 * (open) or those with the given ids (start). next() gives null after the last one.
 */
public class FacebookUserIterator {
  private final SQLiteDatabase database;
  private final UserSerialization userSerialization;
  private Cursor cursor;

  public FacebookUserIterator(SQLiteDatabase database, UserSerialization userSerialization) {
    this.database = database;
    this.userSerialization = userSerialization;
  }

  public void open() {
    cursor = database.query("facebook_users", new String[] {"data"}, null, null, null, null,
        "display_name");
  }

  public void start(Collection<String> fbids) {
    String[] args = fbids.toArray(new String[fbids.size()]);
    String marks = Joiner.on(',').join(Collections.nCopies(args.length, "?"));
    cursor = database.query("facebook_users", new String[] {"data"}, "fbid IN (" + marks + ")",
        args, null, null, "display_name");
  }

  public User next() {
    return cursor.moveToNext() ? userSerialization.deserialize(cursor.getString(0)) : null;
  }

  public void close() {
    cursor.close();
  }
}
