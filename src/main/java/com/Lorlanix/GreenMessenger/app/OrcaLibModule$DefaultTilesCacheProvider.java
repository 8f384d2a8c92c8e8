/*
 * Supplies a DefaultTilesCache from its no-argument constructor, a new cache on every get call,
 * and the DefaultTiles provider requests this type from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTilesCache;
import com.google.inject.Provider;

class OrcaLibModule$DefaultTilesCacheProvider implements Provider<DefaultTilesCache> {
  final OrcaLibModule module;

  OrcaLibModule$DefaultTilesCacheProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DefaultTilesCache get() {
    return new DefaultTilesCache();
  }
}
