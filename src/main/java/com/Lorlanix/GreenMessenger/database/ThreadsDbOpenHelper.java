package com.Lorlanix.GreenMessenger.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The threads database: the threads, their messages and the users that take part in them.
 */
public class ThreadsDbOpenHelper extends SQLiteOpenHelper {
  private static final String[] TABLES = {
      "threads (thread_id TEXT PRIMARY KEY, name TEXT, timestamp INTEGER, participants TEXT,"
          + " one_to_one INTEGER, editable INTEGER, messages_complete INTEGER, fetch_time INTEGER)",
      "messages (msg_id TEXT PRIMARY KEY, thread_id TEXT, timestamp INTEGER, sender_key TEXT,"
          + " sender_name TEXT, text TEXT, attachments TEXT, coordinates TEXT)",
      "thread_users (user_key TEXT PRIMARY KEY, data TEXT)",
  };

  public ThreadsDbOpenHelper(Context context) {
    super(context, "threads_db", null, 1);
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
