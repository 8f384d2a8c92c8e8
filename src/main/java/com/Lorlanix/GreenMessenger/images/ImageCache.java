package com.Lorlanix.GreenMessenger.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The images fetched lately, ready to show, by the key of their address and processing.
 */
public class ImageCache {
    private final Context context;
    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageCache(Context context) {
        this.context = context;
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
