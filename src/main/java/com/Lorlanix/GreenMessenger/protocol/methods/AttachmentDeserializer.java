/*
 * Maps the four fields of an attachment's JSON object, each converted by JSONUtil, into an
 * AttachmentInfoBuilder and returns the built AttachmentInfo.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfoBuilder;

import org.codehaus.jackson.JsonNode;

/**
 * Reads a message's attachment, {"id", "mime_type", "filename", "size"}, into an AttachmentInfo.
 */
public class AttachmentDeserializer {
  /**
   * node.get gives null for a missing field, and that null is handed to JSONUtil as it is.
   */
  public AttachmentInfo deserialize(JsonNode node) {
    return new AttachmentInfoBuilder()
        .setId(JSONUtil.asString(node.get("id")))
        .setMimeType(JSONUtil.asString(node.get("mime_type")))
        .setFileName(JSONUtil.asString(node.get("filename")))
        .setFileSize(JSONUtil.asInt(node.get("size")))
        .build();
  }
}
