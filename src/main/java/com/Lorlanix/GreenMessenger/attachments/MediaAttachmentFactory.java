package com.Lorlanix.GreenMessenger.attachments;

import android.content.Context;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

/**
 * Makes the attachments of media to send: the media's bytes, read through the content resolver,
 * as the body of an upload.
 */
public class MediaAttachmentFactory {
  private final Context context;

  public MediaAttachmentFactory(Context context) {
    this.context = context;
  }

  public ByteArrayEntity createEntity(MediaResource media) throws IOException {
    InputStream in = context.getContentResolver().openInputStream(media.getUri());
    try {
      String type = context.getContentResolver().getType(media.getUri());
      return new ByteArrayEntity(ByteStreams.toByteArray(in),
          type != null ? ContentType.create(type) : ContentType.APPLICATION_OCTET_STREAM);
    } finally {
      in.close();
    }
  }
}
