package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;

/**
 * Uploads a photo to share. Built by its provider; no member is called yet.
 */
public class UploadShareMethod {
  private final MediaAttachmentFactory mediaAttachmentFactory;

  public UploadShareMethod(MediaAttachmentFactory mediaAttachmentFactory) {
    this.mediaAttachmentFactory = mediaAttachmentFactory;
  }
}
