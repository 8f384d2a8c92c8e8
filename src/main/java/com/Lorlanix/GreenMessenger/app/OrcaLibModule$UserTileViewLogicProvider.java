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
    // Combines the DataCache, sizer factory, default tiles and HTTP config. OrcaHttpConfig is the
    // same binding SingleMethodRunnerProvider takes, so both share it when it is scoped.
    return new UserTileViewLogic((DataCache)this.module.get(DataCache.class), (GraphicSizerFactory)this.module.get(GraphicSizerFactory.class), (DefaultTiles)this.module.get(DefaultTiles.class), (OrcaHttpConfig)this.module.get(OrcaHttpConfig.class));
  }
}
