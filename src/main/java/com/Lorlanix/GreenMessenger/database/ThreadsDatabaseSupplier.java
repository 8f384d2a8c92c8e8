package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Supplier;

/**
 * Hands out the threads database, opened (and made on first use) by its open helper.
 */
public class ThreadsDatabaseSupplier implements Supplier<SQLiteDatabase> {
  private final ThreadsDbOpenHelper openHelper;

  public ThreadsDatabaseSupplier(ThreadsDbOpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  @Override
  public SQLiteDatabase get() {
    return openHelper.getWritableDatabase();
  }
}
