/*
 * Builds map data from a message's coordinates: a static image URI whose size the caller gives, a
 * URI that opens an interactive map, and a GeoPoint in millionths of a degree. Each public method
 * returns null when the message has no coordinates, so callers must be ready for null.
 */
package com.Lorlanix.GreenMessenger.maps;

import android.net.Uri;

import com.Lorlanix.GreenMessenger.location.Coordinates;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.android.maps.GeoPoint;

public class MapsUtil {
    public Uri getStaticMapUri(final Message message, final int width, final int height) {
        Coordinates coordinates = message.getCoordinates();
        if (coordinates == null) {
            return null;
        }

        // Joins latitude and longitude with a comma using Double.toString, so 37.5 and -122.25
        // give "37.5,-122.25". The same string is used as both the map center and the marker
        // position.
        String center = Double.toString(coordinates.getLatitude()) + ","
                        + Double.toString(coordinates.getLongitude());
        Uri.Builder builder = Uri.parse("http://maps.google.com/maps/api/staticmap").buildUpon();
        builder.appendQueryParameter("center", center);
        // Width 150 and height 75 give "150x75".
        builder.appendQueryParameter("size", String.format("%dx%d", width, height));
        builder.appendQueryParameter("zoom", "15");
        // Puts a single marker on the center point.
        builder.appendQueryParameter("markers", getMarkers(message, center));
        builder.appendQueryParameter("sensor", "false");
        return builder.build();
    }

    public Uri getMapsUri(final Message message) {
        Coordinates coordinates = message.getCoordinates();
        if (coordinates == null) {
            return null;
        }

        // Built the same way as in getStaticMapUri.
        String center = Double.toString(coordinates.getLatitude()) + ","
                        + Double.toString(coordinates.getLongitude());
        Uri.Builder builder = Uri.parse("http://maps.google.com/maps").buildUpon();
        // The center string is sent as both the query and the view position, at the same fixed
        // zoom of 15 that the static image uses.
        builder.appendQueryParameter("q", center);
        builder.appendQueryParameter("ll", center);
        builder.appendQueryParameter("z", "15");
        return builder.build();
    }

    /**
     * The message's coordinates as a map point, or null when it has none.
     */
    public GeoPoint getGeoPoint(final Message message) {
        Coordinates coordinates = message.getCoordinates();
        if (coordinates == null) {
            return null;
        }
        // Multiplies by one million and rounds, so a latitude of 37.5 becomes 37500000. Even 180
        // degrees of longitude becomes 180000000, which still fits in an int.
        return new GeoPoint((int) Math.round(coordinates.getLatitude() * 1E6),
                (int) Math.round(coordinates.getLongitude() * 1E6));
    }

    /**
     * Produces "color:green|", then "label:X|" only when a label exists, then the center. With no
     * label the result is "color:green|37.5,-122.25".
     */
    private String getMarkers(final Message msg, final String center) {
        String label = getMarkerLabel(msg);
        StringBuilder sb = new StringBuilder();
        sb.append("color:green|");
        if (label != null) {
            sb.append("label:").append(label).append("|");
        }
        sb.append(center);
        return sb.toString();
    }

    /**
     * Returns null, so getMarkers never adds a label part.
     */
    private String getMarkerLabel(final Message message) {
        return null;
    }
}
