/*
 * Assembles a DataCache from four collaborators the module resolves: the authentication manager,
 * the threads cache, the location cache and the app config cache. Each get call constructs a new
 * DataCache around the instances the module hands back.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.AppConfigCache;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.location.LocationCache;
import com.google.inject.Provider;

class OrcaLibModule$DataCacheProvider implements Provider<DataCache> {
  final OrcaLibModule module;

  OrcaLibModule$DataCacheProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DataCache get() {
    // Lookups run in argument order, so if resolving ThreadsCache throws, LocationCache and
    // AppConfigCache are never requested.
    return new DataCache(
        module.getInstance(OrcaAuthenticationManager.class),
        module.getInstance(ThreadsCache.class),
        module.getInstance(LocationCache.class),
        module.getInstance(AppConfigCache.class));
  }
}
