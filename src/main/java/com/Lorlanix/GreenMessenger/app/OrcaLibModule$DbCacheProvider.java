/*
 * Builds a DbCache over the SQLiteDatabase bound under the ThreadsDb annotation, paired with a
 * DbThreadsPropertyUtil from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbCache;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.google.inject.Provider;

class OrcaLibModule$DbCacheProvider implements Provider<DbCache> {
  final OrcaLibModule module;

  OrcaLibModule$DbCacheProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbCache get() {
    // The ThreadsDb qualifier selects the threads database, whereas the user handlers' providers
    // ask for the UsersDb-qualified one.
    return new DbCache(module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(DbThreadsPropertyUtil.class));
  }
}
