package com.Lorlanix.GreenMessenger.stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * A stand-in for the device's contacts provider, which can't be had here: registered for the
 * contacts authority (ContactsContract.AUTHORITY) by the start and the tests, it keeps the data
 * rows inserted at ContactsContract.Data.CONTENT_URI (contact_id, mimetype, data1..data3) in an
 * in-memory SQLite table and answers queries on them with their projection, selection and order.
 * Nothing changes or deletes rows.
 */
public class ContactsStandIn extends ContentProvider {
  private SQLiteDatabase database;

  @Override
  public boolean onCreate() {
    database = SQLiteDatabase.create(null);
    database.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id TEXT, mimetype TEXT,"
        + " data1 TEXT, data2, data3 TEXT)");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return database.query("data", projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, database.insert("data", null, values));
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
