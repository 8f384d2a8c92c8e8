/*
 * Builds a new BackgroundRefreshRunner on each get() call from the module's context and six
 * lookups: data cache, authentication manager, database cache, preferences, the FromApplication
 * operation and the DisableBackgroundOperations Boolean.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.DisableBackgroundOperations;
import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.database.DbCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.server.BackgroundRefreshRunner;
import com.google.inject.Provider;

class OrcaLibModule$BackgroundRefreshRunnerProvider implements Provider<BackgroundRefreshRunner> {
  final OrcaLibModule module;

  OrcaLibModule$BackgroundRefreshRunnerProvider(OrcaLibModule module) {
    this.module = module;
  }

  /**
   * The operation and Boolean use the same two qualifiers as the address book periodic runner, so
   * a change to either binding affects both runners.
   */
  @Override
  public BackgroundRefreshRunner get() {
    return new BackgroundRefreshRunner(module.context, module.getInstance(DataCache.class), module.getInstance(OrcaAuthenticationManager.class), module.getInstance(DbCache.class), module.getInstance(OrcaSharedPreferences.class), module.getInstance(OrcaServiceOperation.class, FromApplication.class), module.getInstance(Boolean.class, DisableBackgroundOperations.class));
  }
}
