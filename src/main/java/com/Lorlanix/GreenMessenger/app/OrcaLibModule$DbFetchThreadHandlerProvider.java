/*
 * Wires a DbFetchThreadHandler to the threads database and nine collaborators the module resolves.
 * These are the thread property helper, the thread users handler, five serializers for
 * participants, attachments, shares, coordinates and media resources, the message cache and the
 * clock. Every collaborator is looked up when get runs, and each call returns a new handler.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbAttachmentSerialization;
import com.Lorlanix.GreenMessenger.database.DbClock;
import com.Lorlanix.GreenMessenger.database.DbCoordinatesSerialization;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadUsersHandler;
import com.Lorlanix.GreenMessenger.database.DbMediaResourceSerialization;
import com.Lorlanix.GreenMessenger.database.DbMessageCache;
import com.Lorlanix.GreenMessenger.database.DbParticipantsSerialization;
import com.Lorlanix.GreenMessenger.database.DbSharesSerialization;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.google.inject.Provider;

class OrcaLibModule$DbFetchThreadHandlerProvider implements Provider<DbFetchThreadHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbFetchThreadHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbFetchThreadHandler get() {
    // All ten arguments have distinct types, so a reordering that no longer matches the
    // constructor fails to compile instead of silently swapping collaborators.
    return new DbFetchThreadHandler(module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(DbThreadsPropertyUtil.class),
        module.getInstance(DbFetchThreadUsersHandler.class),
        module.getInstance(DbParticipantsSerialization.class),
        module.getInstance(DbAttachmentSerialization.class),
        module.getInstance(DbSharesSerialization.class),
        module.getInstance(DbCoordinatesSerialization.class),
        module.getInstance(DbMediaResourceSerialization.class),
        module.getInstance(DbMessageCache.class),
        module.getInstance(DbClock.class));
  }
}
