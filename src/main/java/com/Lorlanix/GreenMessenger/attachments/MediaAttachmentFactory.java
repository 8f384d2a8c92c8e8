package com.Lorlanix.GreenMessenger.attachments;

import android.content.Context;

/**
 * Makes the attachments of media to send. Built by its provider with the context; no member is
 * called yet.
 */
public class MediaAttachmentFactory {
  private final Context context;

  public MediaAttachmentFactory(Context context) {
    this.context = context;
  }
}
