package com.Lorlanix.GreenMessenger.location;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;

import org.codehaus.jackson.JsonNode;

/**
 * Reads the server's {"latitude", "longitude", "accuracy"} into Coordinates.
 */
public class CoordinatesDeserializer {
  /**
   * Null when the node holds no coordinates.
   */
  public Coordinates deserialize(JsonNode node) {
    if (!JSONUtil.hasValue(node)) {
      return null;
    }
    JsonNode accuracy = node.get("accuracy");
    return Coordinates.newBuilder()
        .setLatitude(JSONUtil.asDouble(node.get("latitude")))
        .setLongitude(JSONUtil.asDouble(node.get("longitude")))
        .setAccuracy(JSONUtil.hasValue(accuracy) ? (float) JSONUtil.asDouble(accuracy) : null)
        .build();
  }
}
