package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.collect.ImmutableList;

import org.codehaus.jackson.JsonNode;

/**
 * Reads a row of the thread table, {"thread_id", "name", "updated_time" (ms), "participants",
 * "is_group"}, into a ThreadSummary. Only a group thread can be renamed or given an image.
 */
public class ThreadSummaryDeserializer {
  private final ParticipantInfoDeserializer participantInfoDeserializer;

  public ThreadSummaryDeserializer(ParticipantInfoDeserializer participantInfoDeserializer) {
    this.participantInfoDeserializer = participantInfoDeserializer;
  }

  public ThreadSummary deserialize(JsonNode row) {
    ImmutableList.Builder<ThreadParticipant> participants = ImmutableList.builder();
    for (JsonNode participant : row.path("participants")) {
      participants.add(participantInfoDeserializer.deserialize(participant));
    }
    boolean group = JSONUtil.asBoolean(row.get("is_group"));
    return new ThreadSummary(JSONUtil.asString(row.get("thread_id")),
        JSONUtil.asString(row.get("name")), JSONUtil.asLong(row.get("updated_time")),
        participants.build(), !group, group);
  }
}
