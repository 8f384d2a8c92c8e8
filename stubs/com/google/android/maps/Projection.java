package com.google.android.maps;

import android.graphics.Point;

/**
 * Stand-in for the maps add-on's Projection, which Maven Central does not serve: turns map points
 * into pixels on a MapView and back.
 */
public interface Projection {
    Point toPixels(GeoPoint in, Point out);

    GeoPoint fromPixels(int x, int y);
}
