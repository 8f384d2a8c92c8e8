/*
 * Reads and writes string values by PrefKey: getBoolean is built on getString, and writes collect
 * in an Editor until commit, so a read sees a change only after its commit.
 */
package com.Lorlanix.GreenMessenger.prefs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own preferences, kept in PrefsDbOpenHelper's table beside Android's default
 * SharedPreferences. Values are read from the table each time; an Editor writes its changes in
 * one transaction on commit.
 */
public class OrcaSharedPreferences {
  private final PrefsDbOpenHelper dbHelper;
  private final SharedPreferences defaultPreferences;

  public OrcaSharedPreferences(PrefsDbOpenHelper dbHelper, SharedPreferences defaultPreferences) {
    this.dbHelper = dbHelper;
    this.defaultPreferences = defaultPreferences;
  }

  /**
   * Returns the first matching row's value, or defaultValue when no row has the key; a row whose
   * value is NULL yields null, not the default.
   */
  public String getString(PrefKey key, String defaultValue) {
    Cursor cursor = dbHelper.getReadableDatabase().query("preferences", new String[] {"value"},
        "key = ?", new String[] {key.key}, null, null, null);
    try {
      return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
    } finally {
      // Closing in finally frees the cursor even when reading the row throws.
      cursor.close();
    }
  }

  public boolean getBoolean(PrefKey key, boolean defaultValue) {
    String value = getString(key, null);
    // Any stored string other than "true", ignoring case, parses as false, for example "1" or
    // "yes"; the default applies only when getString gives null.
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public Editor edit() {
    return new Editor();
  }

  public class Editor {
    /**
     * Keyed by the key's name, so a second put for the same key before commit replaces the first.
     */
    private final Map<String, String> changes = new HashMap<String, String>();

    public void put(PrefKey key, String value) {
      changes.put(key.key, value);
    }

    public void commit() {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      db.beginTransaction();
      try {
        for (Map.Entry<String, String> change : changes.entrySet()) {
          ContentValues values = new ContentValues();
          values.put("key", change.getKey());
          values.put("value", change.getValue());
          // replace deletes any row with the same primary key and inserts the new one, so each
          // change either adds a key or overwrites it.
          db.replace("preferences", null, values);
        }
        // If any replace throws, this line is skipped and endTransaction rolls back every change
        // of this commit.
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }
  }
}
