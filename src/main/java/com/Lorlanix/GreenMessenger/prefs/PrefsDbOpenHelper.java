package com.Lorlanix.GreenMessenger.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of OrcaSharedPreferences: one row a key in the preferences table.
 */
public class PrefsDbOpenHelper extends SQLiteOpenHelper {
  public PrefsDbOpenHelper(Context context) {
    super(context, "prefs_db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE preferences (key TEXT PRIMARY KEY, value TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
