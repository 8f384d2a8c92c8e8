/*
 * Builds a DbThreadsPropertyUtil over the ThreadsDb-qualified database. The DbCache, both fetch
 * handlers, DbInsertThreadsHandler and DbServiceHandler providers all request this type from the
 * module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.google.inject.Provider;

class OrcaLibModule$DbThreadsPropertyUtilProvider implements Provider<DbThreadsPropertyUtil> {
  final OrcaLibModule module;

  OrcaLibModule$DbThreadsPropertyUtilProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbThreadsPropertyUtil get() {
    // A new helper is made on each call, bound to whatever database the ThreadsDb lookup returns.
    return new DbThreadsPropertyUtil(module.getInstance(SQLiteDatabase.class, ThreadsDb.class));
  }
}
