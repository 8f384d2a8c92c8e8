/*
 * Immutable place value, built only through CoordinatesBuilder, since the constructor is
 * package-private, and passed between components as a Parcelable. Latitude and longitude are plain
 * doubles. The five optional values are boxed, so null means unknown, and each has a has- check.
 * writeToParcel and CREATOR must keep one field order: two raw doubles, then five values written
 * with writeValue.
 */
package com.Lorlanix.GreenMessenger.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on Earth: latitude and longitude in degrees, and the optional accuracy (m), altitude
 * (m), altitude accuracy (m), heading (degrees) and speed (m/s), each null when unknown.
 */
public class Coordinates implements Parcelable {
  /**
   * Reads in exactly the order writeToParcel writes. readValue returns the boxed type that was
   * written, hence the casts.
   */
  public static final Parcelable.Creator<Coordinates> CREATOR =
      new Parcelable.Creator<Coordinates>() {
    @Override
    public Coordinates createFromParcel(Parcel parcel) {
      return newBuilder()
          .setLatitude(parcel.readDouble())
          .setLongitude(parcel.readDouble())
          .setAccuracy((Float) parcel.readValue(null))
          .setAltitude((Double) parcel.readValue(null))
          .setAltitudeAccuracy((Float) parcel.readValue(null))
          .setHeading((Float) parcel.readValue(null))
          .setSpeed((Float) parcel.readValue(null))
          .build();
    }

    @Override
    public Coordinates[] newArray(int size) {
      return new Coordinates[size];
    }
  };

  /**
   * Always present; a builder whose latitude and longitude were never set gives 0.0.
   */
  private final double latitude;
  private final double longitude;
  private final Float accuracy;
  private final Double altitude;
  private final Float altitudeAccuracy;
  private final Float heading;
  private final Float speed;

  /**
   * Copies the builder's fields, so later changes to the builder do not reach this object.
   */
  Coordinates(CoordinatesBuilder builder) {
    latitude = builder.latitude;
    longitude = builder.longitude;
    accuracy = builder.accuracy;
    altitude = builder.altitude;
    altitudeAccuracy = builder.altitudeAccuracy;
    heading = builder.heading;
    speed = builder.speed;
  }

  public static CoordinatesBuilder newBuilder() {
    return new CoordinatesBuilder();
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public boolean hasAccuracy() {
    return accuracy != null;
  }

  public Float getAccuracy() {
    return accuracy;
  }

  public boolean hasAltitude() {
    return altitude != null;
  }

  public Double getAltitude() {
    return altitude;
  }

  public boolean hasAltitudeAccuracy() {
    return altitudeAccuracy != null;
  }

  public Float getAltitudeAccuracy() {
    return altitudeAccuracy;
  }

  public boolean hasHeading() {
    return heading != null;
  }

  public Float getHeading() {
    return heading;
  }

  public boolean hasSpeed() {
    return speed != null;
  }

  public Float getSpeed() {
    return speed;
  }

  @Override
  public int describeContents() {
    // The parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
    // writeValue tags each value's type, so a null accuracy comes back as null rather than 0.
    parcel.writeValue(accuracy);
    parcel.writeValue(altitude);
    parcel.writeValue(altitudeAccuracy);
    parcel.writeValue(heading);
    parcel.writeValue(speed);
  }
}
