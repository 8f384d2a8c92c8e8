/*
 * Builds DefaultTiles from the module's context and the DefaultTilesCache that the module
 * resolves, and creates a new DefaultTiles each time get is called.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTiles;
import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTilesCache;
import com.google.inject.Provider;

class OrcaLibModule$DefaultTilesProvider implements Provider<DefaultTiles> {
  final OrcaLibModule module;

  OrcaLibModule$DefaultTilesProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public DefaultTiles get() {
    return new DefaultTiles(module.getContext(),
        module.getInstance(DefaultTilesCache.class));
  }
}
