package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the thread list from the threads database. Built for the database link; no member is
 * called yet.
 */
public class DbFetchThreadsHandler {
  private final SQLiteDatabase database;
  private final DbFetchThreadUsersHandler usersHandler;
  private final DbThreadsPropertyUtil propertyUtil;
  private final DbParticipantsSerialization participantsSerialization;
  private final DbClock clock;

  public DbFetchThreadsHandler(SQLiteDatabase database, DbFetchThreadUsersHandler usersHandler,
      DbThreadsPropertyUtil propertyUtil, DbParticipantsSerialization participantsSerialization,
      DbClock clock) {
    this.database = database;
    this.usersHandler = usersHandler;
    this.propertyUtil = propertyUtil;
    this.participantsSerialization = participantsSerialization;
    this.clock = clock;
  }
}
