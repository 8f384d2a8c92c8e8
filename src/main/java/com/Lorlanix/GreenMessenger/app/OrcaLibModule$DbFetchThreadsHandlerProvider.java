/*
 * Constructs a DbFetchThreadsHandler from the threads database, the thread users handler, the
 * thread property helper, participant serialization and the clock, all resolved through the module
 * each time get runs. It shares these types with DbFetchThreadHandler but takes none of that
 * handler's attachment, share, coordinate or media serializers and no message cache.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbClock;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbParticipantsSerialization;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.google.inject.Provider;

class OrcaLibModule$DbFetchThreadsHandlerProvider implements Provider<DbFetchThreadsHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbFetchThreadsHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbFetchThreadsHandler get() {
    // DbFetchThreadUsersHandler comes before DbThreadsPropertyUtil here, the reverse of the
    // DbFetchThreadHandler provider, so argument order follows each constructor, not a shared
    // pattern.
    return new DbFetchThreadsHandler(
        module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(DbFetchThreadUsersHandler.class),
        module.getInstance(DbThreadsPropertyUtil.class),
        module.getInstance(DbParticipantsSerialization.class),
        module.getInstance(DbClock.class));
  }
}
