/*
 * Supplies a DbMessageCache from its no-argument constructor, so each get call returns a new,
 * separate cache object.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.database.DbMessageCache;
import com.google.inject.Provider;

class OrcaLibModule$DbMessageCacheProvider implements Provider<DbMessageCache> {
  final OrcaLibModule module;

  OrcaLibModule$DbMessageCacheProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DbMessageCache get() {
    return new DbMessageCache();
  }
}
