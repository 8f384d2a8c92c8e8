package com.Lorlanix.GreenMessenger.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The users database: the friends (Facebook users, serialized, with the name they sort by), the
 * clusters of users that are one person, the identifiers (phone numbers, email addresses) that
 * join them, and the properties that DbUsersPropertyUtil keeps.
 */
public class UsersDbOpenHelper extends SQLiteOpenHelper {
  private static final String[] TABLES = {
      "facebook_users (fbid TEXT PRIMARY KEY, display_name TEXT, data TEXT)",
      "clusters (cluster_id INTEGER, user_key TEXT)",
      "identifiers (identifier TEXT, type TEXT, user_key TEXT)",
      "properties (key TEXT PRIMARY KEY, value TEXT)",
  };

  public UsersDbOpenHelper(Context context) {
    super(context, "users_db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    for (String table : TABLES) {
      db.execSQL("CREATE TABLE " + table);
    }
  }

  /**
   * Only version 1 exists, so there is nothing to upgrade.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
