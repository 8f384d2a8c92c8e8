package com.Lorlanix.GreenMessenger.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Named values kept in the users database's properties table, such as the time of the last
 * address book sync.
 */
public class DbUsersPropertyUtil {
  private final SQLiteDatabase database;

  public DbUsersPropertyUtil(SQLiteDatabase database) {
    this.database = database;
  }

  public long getLong(String key, long defaultValue) {
    Cursor cursor = database.query("properties", new String[] {"value"}, "key=?",
        new String[] {key}, null, null, null);
    try {
      return cursor.moveToFirst() ? Long.parseLong(cursor.getString(0)) : defaultValue;
    } finally {
      cursor.close();
    }
  }

  public void putLong(String key, long value) {
    ContentValues values = new ContentValues();
    values.put("key", key);
    values.put("value", Long.toString(value));
    database.replace("properties", null, values);
  }
}
