/*
 * Supplies a DbClock made with its no-argument constructor, a new one on each get call.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.DbClock;
import com.google.inject.Provider;

class OrcaLibModule$DbClockProvider implements Provider<DbClock> {
  final OrcaLibModule module;

  OrcaLibModule$DbClockProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbClock get() {
    return new DbClock();
  }
}
