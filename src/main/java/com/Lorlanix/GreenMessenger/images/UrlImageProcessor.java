package com.Lorlanix.GreenMessenger.images;

import android.graphics.Bitmap;

/**
 * Turns a fetched image into the one that is shown; the cache key tells processors apart.
 */
public interface UrlImageProcessor {

    Bitmap process(Bitmap bitmap);

    String getCacheKey();
}
