/*
 * Turns one message row into a Message by handing each nested part to its own deserializer: the
 * author to ParticipantInfoDeserializer, each attachment to AttachmentDeserializer and the
 * coordinates to CoordinatesDeserializer. The id, time and body are read directly from the row.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.location.CoordinatesDeserializer;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;

import org.codehaus.jackson.JsonNode;

/**
 * Reads a row of the message table, {"message_id", "author", "body", "created_time" (ms),
 * "coordinates", "attachments"}, into a Message.
 */
public class MessageDeserializer {
  private final ParticipantInfoDeserializer participantInfoDeserializer;
  private final ShareDeserializer shareDeserializer;
  private final AttachmentDeserializer attachmentDeserializer;
  private final CoordinatesDeserializer coordinatesDeserializer;

  public MessageDeserializer(ParticipantInfoDeserializer participantInfoDeserializer,
      ShareDeserializer shareDeserializer, AttachmentDeserializer attachmentDeserializer,
      CoordinatesDeserializer coordinatesDeserializer) {
    this.participantInfoDeserializer = participantInfoDeserializer;
    this.shareDeserializer = shareDeserializer;
    this.attachmentDeserializer = attachmentDeserializer;
    this.coordinatesDeserializer = coordinatesDeserializer;
  }

  public Message deserialize(JsonNode row) {
    ImmutableList.Builder<AttachmentInfo> attachments = ImmutableList.builder();
    // Unlike get, path returns a missing node when "attachments" is absent, and iterating that
    // node yields nothing, so such a row gets an empty list instead of a NullPointerException.
    for (JsonNode attachment : row.path("attachments")) {
      attachments.add(attachmentDeserializer.deserialize(attachment));
    }
    // The Message constructor takes the id, then the created time, author, body, attachments and
    // coordinates, an order that differs from the row's columns.
    return new Message(JSONUtil.asString(row.get("message_id")),
        JSONUtil.asLong(row.get("created_time")),
        participantInfoDeserializer.deserialize(row.get("author")),
        JSONUtil.asString(row.get("body")),
        attachments.build(),
        coordinatesDeserializer.deserialize(row.get("coordinates")));
  }
}
