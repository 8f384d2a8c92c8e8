package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Named values of the threads database. Built for the thread handlers; no member is called yet.
 */
public class DbThreadsPropertyUtil {
  private final SQLiteDatabase database;

  public DbThreadsPropertyUtil(SQLiteDatabase database) {
    this.database = database;
  }
}
