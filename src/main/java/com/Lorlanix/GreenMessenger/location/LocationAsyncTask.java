package com.Lorlanix.GreenMessenger.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.CancellationSignal;

import com.Lorlanix.GreenMessenger.server.GetDeviceLocationParams;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Finds the device's location for one get_device_location operation. Unless the params force a
 * refresh, the newest location known (kept in LocationCache, or the last one of an enabled
 * provider) serves when it is at most ten minutes old and as accurate as asked; else the first
 * fix that an enabled provider gives within the params' timeout, or failing that the known one.
 * What it finds is kept in LocationCache; null when the device has no location.
 */
public class LocationAsyncTask extends AsyncTask<GetDeviceLocationParams, Void, Coordinates> {
  private static final long MAX_AGE_MS = 10 * 60 * 1000;

  private final Context context;
  private final LocationManager locationManager;
  private final LocationCache locationCache;

  public LocationAsyncTask(Context context, LocationManager locationManager,
      LocationCache locationCache) {
    this.context = context;
    this.locationManager = locationManager;
    this.locationCache = locationCache;
  }

  @Override
  protected Coordinates doInBackground(GetDeviceLocationParams... params) {
    GetDeviceLocationParams request = params[0];
    Location location = null;
    if (!request.isForceRefresh()) {
      location = newer(null, locationCache.getLocation());
      for (String provider : locationManager.getProviders(true)) {
        location = newer(location, locationManager.getLastKnownLocation(provider));
      }
    }
    if (location == null || !location.hasAccuracy()
        || location.getAccuracy() > request.getAccuracy()) {
      Location fix = currentLocation(request.getTimeoutMs());
      location = fix != null ? fix : location;
    }
    if (location == null) {
      return null;
    }
    locationCache.setLocation(location);
    return Coordinates.newBuilder()
        .setLatitude(location.getLatitude())
        .setLongitude(location.getLongitude())
        .setAccuracy(location.hasAccuracy() ? location.getAccuracy() : null)
        .setAltitude(location.hasAltitude() ? location.getAltitude() : null)
        .setAltitudeAccuracy(
            location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : null)
        .setHeading(location.hasBearing() ? location.getBearing() : null)
        .setSpeed(location.hasSpeed() ? location.getSpeed() : null)
        .build();
  }

  /** The newer of the two, a candidate only when it is recent. */
  private static Location newer(Location best, Location candidate) {
    if (candidate == null || System.currentTimeMillis() - candidate.getTime() > MAX_AGE_MS
        || (best != null && best.getTime() >= candidate.getTime())) {
      return best;
    }
    return candidate;
  }

  /** The first fix of an enabled provider within the timeout; null when none comes. */
  private Location currentLocation(long timeoutMs) {
    final BlockingQueue<Location> fixes = new LinkedBlockingQueue<Location>();
    CancellationSignal cancel = new CancellationSignal();
    try {
      for (String provider : locationManager.getProviders(true)) {
        if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
          locationManager.getCurrentLocation(provider, cancel, Runnable::run, fix -> {
            if (fix != null) {
              fixes.add(fix);
            }
          });
        }
      }
      return fixes.poll(timeoutMs, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    } finally {
      cancel.cancel();
    }
  }
}
