package com.google.android.maps;

/**
 * Stand-in for the maps add-on's OverlayItem, which Maven Central does not serve: one marked
 * point of an ItemizedOverlay. The title and snippet are not shown here.
 */
public class OverlayItem {
    private final GeoPoint point;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
