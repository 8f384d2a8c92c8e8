/*
 * Supplies UserTileViewLogic from four collaborators resolved by the module: the data cache, a
 * graphic sizer factory, the default tiles and the HTTP config.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicSizerFactory;
import com.Lorlanix.GreenMessenger.photos.tiles.DefaultTiles;
import com.Lorlanix.GreenMessenger.photos.tiles.UserTileViewLogic;
import com.google.inject.Provider;

class OrcaLibModule$UserTileViewLogicProvider
  implements Provider<UserTileViewLogic>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UserTileViewLogicProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UserTileViewLogic get()
  {
    // The arguments follow the constructor's order: cache, sizer factory, default tiles, then HTTP
    // config. All four are looked up on each get() call.
    return new UserTileViewLogic(this.module.getInstance(DataCache.class), this.module.getInstance(GraphicSizerFactory.class), this.module.getInstance(DefaultTiles.class), this.module.getInstance(OrcaHttpConfig.class));
  }
}
