package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Supplier;

/**
 * Hands out the users database, opened (and made on first use) by its open helper.
 */
public class UsersDatabaseSupplier implements Supplier<SQLiteDatabase> {
  private final UsersDbOpenHelper openHelper;

  public UsersDatabaseSupplier(UsersDbOpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  @Override
  public SQLiteDatabase get() {
    return openHelper.getWritableDatabase();
  }
}
