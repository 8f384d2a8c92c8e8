/*
 * Builds each participant from a UserKey of one fixed user type around the node's "user_id",
 * paired with its "name" field, so every participant read here has that type.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;

import org.codehaus.jackson.JsonNode;

/**
 * Reads a thread member or message author, {"user_id", "name"}, into a ThreadParticipant.
 */
public class ParticipantInfoDeserializer {
  public ThreadParticipant deserialize(JsonNode node) {
    return new ThreadParticipant(
        new UserKey(User.Type.FACEBOOK, JSONUtil.asString(node.get("user_id"))),
        JSONUtil.asString(node.get("name")));
  }
}
