/*
 * Converts attachment lists to and from a JSON array string, with one object per attachment keyed
 * id, type, mime_type, filename and file_size. serialize writes those keys in list order, and
 * deserialize reads each array element back through the same keys with JSONUtil helpers. A null
 * list gives a null string, while an empty string gives an empty list rather than null.
 */
package com.Lorlanix.GreenMessenger.database;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfoBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class DbAttachmentSerialization {

  ImmutableList<AttachmentInfo> deserialize(String serialized) {
    final ImmutableList<AttachmentInfo> attachments;
    // Empty input yields an empty immutable list, so callers never get null back.
    if (StringUtil.isEmpty(serialized)) {
      attachments = ImmutableList.of();
    } else {
      ImmutableList.Builder<AttachmentInfo> builder = ImmutableList.builder();
      JsonNode root = JSONUtil.parseString(serialized);
      // Each element of the parsed root becomes one attachment, in stored order.
      for (JsonNode attachmentNode : root) {
        AttachmentInfo attachment = new AttachmentInfoBuilder()
          .setId(JSONUtil.asString(attachmentNode.get("id")))
          .setType(JSONUtil.asInt(attachmentNode.get("type")))
          .setMimeType(JSONUtil.asString(attachmentNode.get("mime_type")))
          .setFileName(JSONUtil.asString(attachmentNode.get("filename")))
          .setFileSize(JSONUtil.asInt(attachmentNode.get("file_size")))
          .build();
        builder.add(attachment);
      }
      attachments = builder.build();
    }
    return attachments;
  }

  String serialize(List<AttachmentInfo> attachments) {
    final String serialized;
    if (attachments == null) {
      serialized = null;
    } else {
      // Attachments are added in list order, and deserialize restores that same order.
      ArrayNode root = new ArrayNode(JsonNodeFactory.instance);
      for (AttachmentInfo attachment : attachments) {
        ObjectNode attachmentNode = new ObjectNode(JsonNodeFactory.instance);
        attachmentNode.put("id", attachment.getId());
        attachmentNode.put("type", attachment.getType());
        attachmentNode.put("mime_type", attachment.getMimeType());
        attachmentNode.put("filename", attachment.getFileName());
        attachmentNode.put("file_size", attachment.getFileSize());
        root.add(attachmentNode);
      }

      // The whole array becomes one JSON text for a single stored value.
      serialized = root.toString();
    }
    return serialized;
  }
}
