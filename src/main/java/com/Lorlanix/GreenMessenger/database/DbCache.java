package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * What the threads database holds, for the background refresh and the database link. Built by its
 * provider; no member is called yet.
 */
public class DbCache {
  private final SQLiteDatabase database;
  private final DbThreadsPropertyUtil propertyUtil;

  public DbCache(SQLiteDatabase database, DbThreadsPropertyUtil propertyUtil) {
    this.database = database;
    this.propertyUtil = propertyUtil;
  }
}
