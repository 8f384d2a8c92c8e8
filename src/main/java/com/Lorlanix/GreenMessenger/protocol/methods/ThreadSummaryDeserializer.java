/*
 * Turns one thread row into a ThreadSummary: every participant is read through
 * ParticipantInfoDeserializer and matched against the signed-in user's id. The row's is_group flag
 * is passed on negated, next to the membership flag found in that loop.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.common.collect.ImmutableList;

import org.codehaus.jackson.JsonNode;

/**
 * Reads a row of the thread table, {"thread_id", "name", "updated_time" (ms), "participants",
 * "is_group"}, into a ThreadSummary. A thread that the signed-in user is in can be changed by them.
 */
public class ThreadSummaryDeserializer {
  private final ParticipantInfoDeserializer participantInfoDeserializer;
  private final OrcaAuthenticationManager authManager;

  public ThreadSummaryDeserializer(ParticipantInfoDeserializer participantInfoDeserializer,
      OrcaAuthenticationManager authManager) {
    this.participantInfoDeserializer = participantInfoDeserializer;
    this.authManager = authManager;
  }

  public ThreadSummary deserialize(JsonNode row) {
    FacebookCredentials me = authManager.getCredentials();
    boolean member = false;
    ImmutableList.Builder<ThreadParticipant> participants = ImmutableList.builder();
    // path() gives an empty node for a missing field, so a row with no participants yields an
    // empty list and member stays false.
    for (JsonNode participant : row.path("participants")) {
      ThreadParticipant deserialized = participantInfoDeserializer.deserialize(participant);
      participants.add(deserialized);
      // Turns true once any participant's id equals the signed-in user's and is never reset; with
      // no credentials it stays false. For participants A, me, B it turns true at the second and
      // stays true through B.
      member |= me != null && deserialized.getUserId().equals(me.getUserId());
    }
    boolean group = JSONUtil.asBoolean(row.get("is_group"));
    return new ThreadSummary(JSONUtil.asString(row.get("thread_id")),
        JSONUtil.asString(row.get("name")), JSONUtil.asLong(row.get("updated_time")),
        participants.build(), !group, member);
  }
}
