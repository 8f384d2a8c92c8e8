/*
 * Chooses the bitmap for a user's tile by passing the user id to DefaultTiles, which picks one
 * colour square from the id's hash and shares one cached bitmap per colour.
 */
package com.Lorlanix.GreenMessenger.photos.tiles;

import android.graphics.Bitmap;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.photos.sizing.GraphicSizerFactory;

/**
 * What a user's tile shows. Users carry no pictures, so it is the user's default tile.
 */
public class UserTileViewLogic {
    private final DataCache dataCache;
    private final GraphicSizerFactory graphicSizerFactory;
    private final DefaultTiles defaultTiles;
    private final OrcaHttpConfig httpConfig;

    public UserTileViewLogic(DataCache dataCache, GraphicSizerFactory graphicSizerFactory,
            DefaultTiles defaultTiles, OrcaHttpConfig httpConfig) {
        this.dataCache = dataCache;
        this.graphicSizerFactory = graphicSizerFactory;
        this.defaultTiles = defaultTiles;
        this.httpConfig = httpConfig;
    }

    /**
     * With one DefaultTiles and cache, each call after the first for a colour returns the same
     * Bitmap object, shared by every user of that colour, so a change drawn onto it shows on all
     * their tiles.
     */
    public Bitmap getTile(String userId) {
        return defaultTiles.getTile(userId);
    }
}
