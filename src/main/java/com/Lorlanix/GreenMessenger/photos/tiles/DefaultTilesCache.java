/*
 * Holds one tile bitmap per colour for DefaultTiles; get and put are synchronized on this
 * instance, so tiles can be made from several threads at once.
 */
package com.Lorlanix.GreenMessenger.photos.tiles;

import android.graphics.Bitmap;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The default tiles made so far, by colour.
 */
public class DefaultTilesCache {
    /**
     * Keyed by the boxed ARGB colour int; a put for a colour already present replaces its bitmap.
     */
    private final Map<Integer, Bitmap> tiles = Maps.newHashMap();

    public synchronized Bitmap get(int color) {
        return tiles.get(color);
    }

    public synchronized void put(int color, Bitmap tile) {
        tiles.put(color, tile);
    }
}
