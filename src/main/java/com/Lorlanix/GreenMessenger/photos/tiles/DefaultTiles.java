package com.Lorlanix.GreenMessenger.photos.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Lorlanix.GreenMessenger.common.util.SizeUtil;

/**
 * The tile of a user without a picture: a square of one of a few colours, the same for a user
 * each time.
 */
public class DefaultTiles {
    private static final int[] COLORS = {
            Color.rgb(0x6d, 0x84, 0xb4), Color.rgb(0x5b, 0xa5, 0x5b), Color.rgb(0xc0, 0x80, 0x40),
    };

    private final Context context;
    private final DefaultTilesCache cache;

    public DefaultTiles(Context context, DefaultTilesCache cache) {
        this.context = context;
        this.cache = cache;
    }

    public Bitmap getTile(String userId) {
        int color = COLORS[(userId.hashCode() & 0x7fffffff) % COLORS.length];
        Bitmap tile = cache.get(color);
        if (tile == null) {
            int size = SizeUtil.dpToPx(context, 40);
            tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            tile.eraseColor(color);
            cache.put(color, tile);
        }
        return tile;
    }
}
