/*
 * Assembles a DbServiceHandler that takes most of the thread-database types built by the other
 * providers. These are the DataCache, both fetch handlers, the insert handlers for threads and
 * thread users, the thread property helper, the threads database, shared preferences, app config
 * serialization, the message merger and the DbCache. All eleven are resolved through the module
 * each time get runs.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.database.DbCache;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbServiceHandler;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.google.inject.Provider;

class OrcaLibModule$DbServiceHandlerProvider implements Provider<DbServiceHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbServiceHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbServiceHandler get() {
    // DataCache is resolved first, and since Java evaluates the arguments left to right, a throw
    // from that lookup means none of the database handlers are requested.
    return new DbServiceHandler(module.getInstance(DataCache.class),
        module.getInstance(DbFetchThreadsHandler.class),
        module.getInstance(DbFetchThreadHandler.class),
        module.getInstance(DbInsertThreadsHandler.class),
        module.getInstance(DbInsertThreadUsersHandler.class),
        module.getInstance(DbThreadsPropertyUtil.class),
        module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(OrcaSharedPreferences.class),
        module.getInstance(AppConfigSerialization.class),
        module.getInstance(MessagesCollectionMerger.class),
        module.getInstance(DbCache.class));
  }
}
