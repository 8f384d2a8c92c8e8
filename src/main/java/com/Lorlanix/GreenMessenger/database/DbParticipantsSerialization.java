package com.Lorlanix.GreenMessenger.database;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A thread's participants as they are kept in the threads database: a JSON array of objects with
 * the user key and the name.
 */
public class DbParticipantsSerialization {

  /**
   * A null or empty string gives an empty list.
   */
  ImmutableList<ThreadParticipant> deserialize(String serialized) {
    ImmutableList.Builder<ThreadParticipant> builder = ImmutableList.builder();
    if (!StringUtil.isEmpty(serialized)) {
      for (JsonNode node : JSONUtil.parseString(serialized)) {
        builder.add(new ThreadParticipant(UserKey.parse(JSONUtil.asString(node.get("user_key"))),
            JSONUtil.asString(node.get("name"))));
      }
    }
    return builder.build();
  }

  String serialize(List<ThreadParticipant> participants) {
    ArrayNode root = new ArrayNode(JsonNodeFactory.instance);
    for (ThreadParticipant participant : participants) {
      ObjectNode node = root.addObject();
      node.put("user_key", participant.getUserKey().getKey());
      node.put("name", participant.getName());
    }
    return root.toString();
  }
}
