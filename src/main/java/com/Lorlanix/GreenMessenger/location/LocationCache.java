package com.Lorlanix.GreenMessenger.location;

import android.location.Location;

/**
 * The device's location as last found, for the next get_device_location operation.
 */
public class LocationCache {
  private Location location;

  public synchronized Location getLocation() {
    return location;
  }

  public synchronized void setLocation(Location location) {
    this.location = location;
  }
}
