package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps add-on's MapView, which Maven Central does not serve: a plain placeholder
 * (one solid colour, its overlays drawn over it) on a flat projection where 256 pixels span the
 * world's 360 degrees at zoom 0 and each level doubles the scale. Touches go to the overlays.
 */
public class MapView extends View {
    static final int MAX_ZOOM = 21;

    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;

    public MapView(Context context, String apiKey) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public final List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    /** Pixels per millionth of a degree at the zoom level. */
    static double scale(int zoom) {
        return (256 << zoom) / 360e6;
    }

    public Projection getProjection() {
        return new Projection() {
            @Override
            public Point toPixels(GeoPoint in, Point out) {
                Point point = out != null ? out : new Point();
                double dx = (in.getLongitudeE6() - center.getLongitudeE6()) * scale(zoom);
                double dy = (in.getLatitudeE6() - center.getLatitudeE6()) * scale(zoom);
                point.set(getWidth() / 2 + (int) Math.round(dx),
                        getHeight() / 2 - (int) Math.round(dy));
                return point;
            }

            @Override
            public GeoPoint fromPixels(int x, int y) {
                double dLon = (x - getWidth() / 2) / scale(zoom);
                double dLat = (getHeight() / 2 - y) / scale(zoom);
                return new GeoPoint(center.getLatitudeE6() + (int) Math.round(dLat),
                        center.getLongitudeE6() + (int) Math.round(dLon));
            }
        };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xffe8e4d8);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).onTouchEvent(event, this)) {
                break;
            }
        }
        return true;
    }
}
