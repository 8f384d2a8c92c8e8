package com.google.android.maps;

import android.graphics.Point;

/**
 * Stand-in for the maps add-on's MapController, which Maven Central does not serve: moves and
 * zooms its MapView.
 */
public class MapController {
    private final MapView mapView;
    private int pendingLatSpanE6 = -1;
    private int pendingLonSpanE6;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    /** Zooms in one level keeping the point under the given pixel where it is. */
    public boolean zoomInFixing(int x, int y) {
        if (mapView.zoom == MapView.MAX_ZOOM) {
            return false;
        }
        Projection projection = mapView.getProjection();
        GeoPoint fixed = projection.fromPixels(x, y);
        mapView.zoom++;
        Point moved = projection.toPixels(fixed, null);
        setCenter(projection.fromPixels(
                mapView.getWidth() / 2 + moved.x - x, mapView.getHeight() / 2 + moved.y - y));
        return true;
    }

    /**
     * Takes the greatest zoom level at which the span fits the view; a view not laid out yet
     * takes it once it has its size.
     */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            pendingLatSpanE6 = latSpanE6;
            pendingLonSpanE6 = lonSpanE6;
            return;
        }
        pendingLatSpanE6 = -1;
        int zoom = MapView.MAX_ZOOM;
        while (zoom > 1 && (latSpanE6 * MapView.scale(zoom) > mapView.getHeight()
                || lonSpanE6 * MapView.scale(zoom) > mapView.getWidth())) {
            zoom--;
        }
        mapView.zoom = zoom;
        mapView.invalidate();
    }

    void onSizeChanged() {
        if (pendingLatSpanE6 >= 0) {
            zoomToSpan(pendingLatSpanE6, pendingLonSpanE6);
        }
    }
}
