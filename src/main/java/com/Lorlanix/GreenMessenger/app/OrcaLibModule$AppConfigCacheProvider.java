/*
 * Builds a new AppConfigCache on each get() call from the shared preferences wrapper and the app
 * config serializer, both resolved through the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;
import com.Lorlanix.GreenMessenger.cache.AppConfigCache;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$AppConfigCacheProvider implements Provider<AppConfigCache> {
  final OrcaLibModule module;

  OrcaLibModule$AppConfigCacheProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AppConfigCache get() {
    // Argument order is preferences first, then serialization.
    return new AppConfigCache(module.getInstance(OrcaSharedPreferences.class), module.getInstance(AppConfigSerialization.class));
  }
}
