/*
 * Wires a DbInsertThreadsHandler to the threads database, the thread property helper, a
 * DbFetchThreadHandler, and five serializers for participants, attachments, shares, coordinates
 * and media resources. It also gets a MessagesCollectionMerger and a provider of the current user.
 * Each dependency is resolved through the module when get runs, and every call yields a new
 * handler.
 */
package com.Lorlanix.GreenMessenger.app;

import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.annotations.ThreadsDb;
import com.Lorlanix.GreenMessenger.database.DbAttachmentSerialization;
import com.Lorlanix.GreenMessenger.database.DbCoordinatesSerialization;
import com.Lorlanix.GreenMessenger.database.DbFetchThreadHandler;
import com.Lorlanix.GreenMessenger.database.DbInsertThreadsHandler;
import com.Lorlanix.GreenMessenger.database.DbMediaResourceSerialization;
import com.Lorlanix.GreenMessenger.database.DbParticipantsSerialization;
import com.Lorlanix.GreenMessenger.database.DbSharesSerialization;
import com.Lorlanix.GreenMessenger.database.DbThreadsPropertyUtil;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$DbInsertThreadsHandlerProvider implements Provider<DbInsertThreadsHandler> {
  final OrcaLibModule module;

  OrcaLibModule$DbInsertThreadsHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbInsertThreadsHandler get() {
    // The MeUser-qualified user is passed as a Provider of User rather than as a User, and this
    // method never calls get on it, so no User is resolved while the handler is built.
    return new DbInsertThreadsHandler(module.getInstance(SQLiteDatabase.class, ThreadsDb.class),
        module.getInstance(DbThreadsPropertyUtil.class),
        module.getInstance(DbFetchThreadHandler.class),
        module.getInstance(DbParticipantsSerialization.class),
        module.getInstance(DbAttachmentSerialization.class),
        module.getInstance(DbSharesSerialization.class),
        module.getInstance(DbCoordinatesSerialization.class),
        module.getInstance(DbMediaResourceSerialization.class),
        module.getInstance(MessagesCollectionMerger.class),
        module.getProvider(User.class, MeUser.class));
  }
}
