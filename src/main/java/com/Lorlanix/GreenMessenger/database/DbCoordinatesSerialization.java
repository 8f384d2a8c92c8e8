/*
 * Stores location coordinates as a JSON object string. Latitude and longitude are always written.
 * Accuracy, altitude, altitudeAccuracy, heading and speed are written only when present and come
 * back as null when their key is absent. The four float fields are read as doubles and cast back
 * to float, while altitude stays a double. A null Coordinates gives a null string, and an empty
 * string gives null.
 */
package com.Lorlanix.GreenMessenger.database;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.location.Coordinates;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class DbCoordinatesSerialization {

  Coordinates deserialize(String serialized) {
    // Stays null for empty input.
    Coordinates coordinates = null;
    if (!StringUtil.isEmpty(serialized)) {
      JsonNode root = JSONUtil.parseString(serialized);
      // Example: {"latitude":1.5,"longitude":2.0,"speed":3.0} gives speed 3.0f, and accuracy,
      // altitude, altitudeAccuracy and heading come back as null.
      coordinates = Coordinates.newBuilder()
          // latitude and longitude are required
          .setLatitude(JSONUtil.asDouble(root.get("latitude")))
          .setLongitude(JSONUtil.asDouble(root.get("longitude")))
          .setAccuracy(root.has("accuracy") ? (float) JSONUtil.asDouble(root.get("accuracy")) : null)
          .setAltitude(root.has("altitude") ? JSONUtil.asDouble(root.get("altitude")) : null)
          .setAltitudeAccuracy(
              root.has("altitudeAccuracy") ? (float) JSONUtil.asDouble(root.get("altitudeAccuracy")) : null)
          .setHeading(root.has("heading") ? (float) JSONUtil.asDouble(root.get("heading")) : null)
          .setSpeed(root.has("speed") ? (float) JSONUtil.asDouble(root.get("speed")) : null)
          .build();
    }

    return coordinates;
  }

  String serialize(Coordinates coordinates) {
    String serialized = null;
    if (coordinates != null) {
      ObjectNode node = new ObjectNode(JsonNodeFactory.instance);
      node.put("latitude", coordinates.getLatitude());
      node.put("longitude", coordinates.getLongitude());
      // Absent optional fields are left out, so deserialize's has() check restores them as null.
      if (coordinates.hasAccuracy()) {
        // floatValue unboxes the stored Float, so the JSON holds a plain number.
        node.put("accuracy", coordinates.getAccuracy().floatValue());
      }
      if (coordinates.hasAltitude()) {
        node.put("altitude", coordinates.getAltitude().doubleValue());
      }
      if (coordinates.hasAltitudeAccuracy()) {
        node.put("altitudeAccuracy", coordinates.getAltitudeAccuracy().floatValue());
      }
      if (coordinates.hasHeading()) {
        node.put("heading", coordinates.getHeading().floatValue());
      }
      if (coordinates.hasSpeed()) {
        node.put("speed", coordinates.getSpeed().floatValue());
      }

      serialized = node.toString();
    }
    return serialized;
  }
}
