package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps add-on's ItemizedOverlay, which Maven Central does not serve: draws the
 * marker at each item that populate() took from the subclass, and gives the items' bounding box.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Places the drawable so that the middle of its bottom edge sits on the point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        marker.setBounds(-width / 2, -marker.getIntrinsicHeight(), width - width / 2, 0);
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public GeoPoint getCenter() {
        int[] box = boundingBox();
        return new GeoPoint((box[0] + box[1]) / 2, (box[2] + box[3]) / 2);
    }

    public int getLatSpanE6() {
        int[] box = boundingBox();
        return box[1] - box[0];
    }

    public int getLonSpanE6() {
        int[] box = boundingBox();
        return box[3] - box[2];
    }

    /** Least and greatest latitude, then least and greatest longitude; all 0 with no items. */
    private int[] boundingBox() {
        if (items.isEmpty()) {
            return new int[4];
        }
        int[] box = {Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE};
        for (Item item : items) {
            GeoPoint point = item.getPoint();
            box[0] = Math.min(box[0], point.getLatitudeE6());
            box[1] = Math.max(box[1], point.getLatitudeE6());
            box[2] = Math.min(box[2], point.getLongitudeE6());
            box[3] = Math.max(box[3], point.getLongitudeE6());
        }
        return box;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Point point = new Point();
        for (Item item : items) {
            mapView.getProjection().toPixels(item.getPoint(), point);
            canvas.save();
            canvas.translate(point.x, point.y);
            defaultMarker.draw(canvas);
            canvas.restore();
        }
    }
}
