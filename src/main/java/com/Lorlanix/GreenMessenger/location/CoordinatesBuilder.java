/*
 * Mutable holder for the values of Coordinates. Chained setters each return this, and the
 * Coordinates constructor reads the package-private fields.
 */
package com.Lorlanix.GreenMessenger.location;

/**
 * Builder for Coordinates; the optional values stay null unless set.
 */
public class CoordinatesBuilder {
  /**
   * These default to 0.0 when not set; build does not check that they were.
   */
  double latitude;
  double longitude;
  Float accuracy;
  Double altitude;
  Float altitudeAccuracy;
  Float heading;
  Float speed;

  public CoordinatesBuilder setLatitude(double latitude) {
    this.latitude = latitude;
    return this;
  }

  public CoordinatesBuilder setLongitude(double longitude) {
    this.longitude = longitude;
    return this;
  }

  public CoordinatesBuilder setAccuracy(Float accuracy) {
    this.accuracy = accuracy;
    return this;
  }

  public CoordinatesBuilder setAltitude(Double altitude) {
    this.altitude = altitude;
    return this;
  }

  public CoordinatesBuilder setAltitudeAccuracy(Float altitudeAccuracy) {
    this.altitudeAccuracy = altitudeAccuracy;
    return this;
  }

  public CoordinatesBuilder setHeading(Float heading) {
    this.heading = heading;
    return this;
  }

  public CoordinatesBuilder setSpeed(Float speed) {
    this.speed = speed;
    return this;
  }

  /**
   * Each call makes a new Coordinates, so one builder can yield several, with values changed
   * between calls.
   */
  public Coordinates build() {
    return new Coordinates(this);
  }
}
