package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Overlay that zooms the map in on a double tap, keeping the tapped point fixed on screen.
 */
public class ZoomOverlay extends Overlay {

  private final MapView mapView;
  final GestureDetector gestureDetector;

  ZoomOverlay(Context context, MapView mapView) {
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onDoubleTap(MotionEvent event) {
        return zoomIn(event);
      }
    };

    this.mapView = mapView;
    gestureDetector = new GestureDetector(context, listener);
    gestureDetector.setOnDoubleTapListener(listener);

    // Route the map's touch events to the gesture detector.
    mapView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event, MapView mapView) {
    // The map's touch listener has already fed this event to the detector, so it is not fed twice.
    return false;
  }

  final boolean zoomIn(MotionEvent event) {
    mapView.getController().zoomInFixing((int) event.getX(), (int) event.getY());
    // Returning true marks the double tap as consumed.
    return true;
  }
}
