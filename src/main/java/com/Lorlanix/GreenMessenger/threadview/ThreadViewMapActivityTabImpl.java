/*
 * Shows a thread's located messages as markers on a map. onCreateAfter must run before bindThread,
 * because bindThread uses the maps helper and the map view that it creates. Each bindThread turns
 * the messages with a point into marker items and swaps a new marker overlay in for the previous
 * one. When there is at least one marker, it frames the map around them; then it redraws.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbMapActivity;
import com.Lorlanix.GreenMessenger.maps.MapsUtil;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown in the thread view's map tab: a marker where each located message was sent,
 * centred on them; a double tap zooms in.
 */
public class ThreadViewMapActivityTabImpl extends FbMapActivity
    implements ThreadViewMapActivityTab {

  private MapsUtil mapsUtil;
  private MapView mapView;
  private MarkerOverlay markers;

  @Override
  public String getName() {
    return "map";
  }

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    mapsUtil = getInjector().getInstance(MapsUtil.class);
    mapView = new MapView(this, "");
    mapView.getOverlays().add(new ZoomOverlay(this, mapView));
    setContentView(mapView);
  }

  @Override
  public void bindThread(ThreadSummary thread, ImmutableList<Message> messages) {
    List<OverlayItem> items = new ArrayList<OverlayItem>();
    for (Message message : messages) {
      // Messages with no location give null here and get no marker.
      GeoPoint point = mapsUtil.getGeoPoint(message);
      if (point != null) {
        items.add(new OverlayItem(point, null, null));
      }
    }
    // A new binding replaces the markers of the last one.
    mapView.getOverlays().remove(markers);
    // A new overlay is built for each binding rather than updating the old one, because the
    // overlay reads its item list once, in its constructor.
    markers = new MarkerOverlay(getResources().getDrawable(R.drawable.map_marker), items);
    mapView.getOverlays().add(markers);
    // With no markers there is no centre or span to move to, so the map keeps its current
    // position. For example, markers at latitudes 10° and 20° give a latitude span of 10,000,000
    // in microdegrees, centred near 15°.
    if (!items.isEmpty()) {
      mapView.getController().setCenter(markers.getCenter());
      mapView.getController().zoomToSpan(markers.getLatSpanE6(), markers.getLonSpanE6());
    }
    mapView.invalidate();
  }

  private static class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
    private final List<OverlayItem> items;

    MarkerOverlay(Drawable marker, List<OverlayItem> items) {
      // boundCenterBottom sets the drawable's bounds so that the bottom middle of the marker image
      // sits on the point.
      super(boundCenterBottom(marker));
      this.items = items;
      // populate calls size and createItem, which read items, so it has to come after the
      // assignment.
      populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
      return items.get(i);
    }

    @Override
    public int size() {
      return items.size();
    }
  }
}
