/*
 * Rebuilds the identifiers and clusters tables, grouping phone contacts and Facebook users who
 * share an email or phone identifier under one cluster id. mergeAddressBook compiles two lookup
 * statements. Inside one transaction it then empties both tables and feeds phone users, then
 * Facebook users, through mergeUser. For each user, findClusterId looks for an earlier user owning
 * one of its identifiers and reuses that user's cluster, or a new id is allocated. The user's rows
 * are inserted afterwards, so only earlier users can match. Failures are logged, not thrown.
 */
package com.Lorlanix.GreenMessenger.users;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import com.Lorlanix.GreenMessenger.debug.BLog;
import com.Lorlanix.GreenMessenger.debug.Tracer;
import com.google.inject.Provider;

public class MergeAddressBookHandler {
  private final Provider<PhoneUserIterator> phoneUsersProvider;
  private final Provider<FacebookUserIterator> facebookUsersProvider;
  private final SQLiteDatabase database;

  private int pendingCount = 1;
  /**
   * Not reset at the start of mergeAddressBook, so ids keep counting upward across runs on the
   * same instance.
   */
  private int nextClusterId = 1;
  /**
   * Both statements are compiled at the start of a run and closed and nulled at the end, so they
   * are valid only during mergeAddressBook.
   */
  private SQLiteStatement identifierLookupStatement;
  private SQLiteStatement clusterLookupStatement;

  public MergeAddressBookHandler(
      SQLiteDatabase database,
      Provider<PhoneUserIterator> phoneUsersProvider,
      Provider<FacebookUserIterator> facebookUsersProvider) {
    this.database = database;
    this.phoneUsersProvider = phoneUsersProvider;
    this.facebookUsersProvider = facebookUsersProvider;
  }

  /**
   * @return the cluster id, or -1 if no cluster match can be found.
   */
  private int lookupClusterId(String userKey) {
    int clusterId = -1;
    try {
      clusterLookupStatement.bindString(1, userKey);
      // simpleQueryForLong throws SQLiteDoneException when no row matches, which leaves clusterId
      // at -1.
      clusterId = (int) clusterLookupStatement.simpleQueryForLong();
    } catch (SQLiteDoneException e) {
    }
    return clusterId;
  }

  private void insertCluster(int clusterId, UserKey userKey) {
    ContentValues values = new ContentValues();
    values.put("cluster_id", clusterId);
    values.put("user_key", userKey.getKey());
    database.insert("clusters", null, values);
  }

  private void mergeUser(User user) {
    int clusterId = findClusterId(user);
    if (clusterId == -1) {
      // No shared identifier was found, so the user starts a new cluster with the next id.
      clusterId = nextClusterId;
      nextClusterId++;
    }
    // Inserted only after the lookup, so a user never matches its own identifiers. Example: phone
    // contact A with email x gets cluster 1. Facebook user B with email x then finds A's user_key
    // and joins cluster 1.
    insertCluster(clusterId, user.getUserKey());
    insertIdentifiers(user);
  }

  /**
   * @return the cluster id for the user, or -1 if no cluster match can be found.
   */
  private int findClusterId(User user) {
    int clusterId = -1;
    // Identifiers are tried in order and the first one that leads to an existing cluster wins;
    // later identifiers are not checked.
    for (UserIdentifier identifier : user.getIdentifiers()) {
      String value = identifier.getKey();
      String type = identifier.getType().name();
      try {
        identifierLookupStatement.bindString(1, value);
        identifierLookupStatement.bindString(2, type);
        // The LIMIT 1 query returns whichever matching owner comes first; a miss throws
        // SQLiteDoneException and moves on to the next identifier.
        String userKey = identifierLookupStatement.simpleQueryForString();
        clusterId = lookupClusterId(userKey);
        if (clusterId != -1) {
          return clusterId;
        }
      } catch (SQLiteDoneException e) {
      }
    }

    return clusterId;
  }

  private void insertIdentifiers(User user) {
    // Stores the normalized forms under the EMAIL and PHONE type names, which are what later
    // lookups bind as value and type.
    for (UserEmailAddress emailAddress : user.getEmailAddresses()) {
      ContentValues values = new ContentValues();
      values.put("identifier", emailAddress.getNormalizedAddress());
      values.put("type", UserIdentifier.IdentifierType.EMAIL.name());
      values.put("user_key", user.getUserKey().getKey());
      database.insert("identifiers", null, values);
    }

    for (UserPhoneNumber phoneNumber : user.getPhoneNumbers()) {
      ContentValues values = new ContentValues();
      values.put("identifier", phoneNumber.getNormalizedNumber());
      values.put("type", UserIdentifier.IdentifierType.PHONE.name());
      values.put("user_key", user.getUserKey().getKey());
      database.insert("identifiers", null, values);
    }
  }

  public void mergeAddressBook() {
    try {
      Tracer.startTracing(5L);
      Tracer tracer = Tracer.start("run");
      try {
        if (identifierLookupStatement == null) {
          identifierLookupStatement = database.compileStatement(
              "SELECT user_key FROM identifiers WHERE identifier=? AND type=? LIMIT 1");
        }
        if (clusterLookupStatement == null) {
          clusterLookupStatement = database.compileStatement(
              "SELECT cluster_id FROM clusters WHERE user_key=?");
        }

        database.beginTransaction();

        try {
          // The tables are cleared inside the transaction, so a failure rolls back to the previous
          // contents instead of leaving them empty.
          database.delete("identifiers", null, null);
          database.delete("clusters", null, null);

          Tracer phoneTracer = Tracer.start("phone");
          PhoneUserIterator iter = phoneUsersProvider.get();
          iter.open();
          try {
            User user;
            // The iterator signals the end with null, and each user is merged and inserted before
            // the next one is read.
            while ((user = iter.next()) != null) {
              mergeUser(user);
            }
          } finally {
            // Closed in finally so the source is released even if a merge throws partway.
            iter.close();
            phoneTracer.stop();
          }

          Tracer fbTracer = Tracer.start("fb");
          FacebookUserIterator fbIter = facebookUsersProvider.get();
          fbIter.open();
          try {
            User user;
            while ((user = fbIter.next()) != null) {
              mergeUser(user);
            }
          } finally {
            fbIter.close();
            fbTracer.stop();
          }

          // Reached only if both passes finish; otherwise endTransaction rolls back all deletes
          // and inserts.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }

        if (identifierLookupStatement != null) {
          identifierLookupStatement.close();
          identifierLookupStatement = null;
        }
        if (clusterLookupStatement != null) {
          clusterLookupStatement.close();
          clusterLookupStatement = null;
        }
      } finally {
        tracer.stop();
      }
      Tracer.stopTracing("MergeAddressBookHandler");
    } catch (Exception e) {
      BLog.e("orca:MergeAddressBookHandler", "Exception", e);
    }
  }
}
