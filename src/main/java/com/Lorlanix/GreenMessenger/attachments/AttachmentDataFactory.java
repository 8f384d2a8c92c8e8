/*
 * Builds load URIs for image attachments and thread images. Each URI starts from the server method
 * address that the HTTP config returns, then gets the current access token, then the caller's own
 * query parameters. Credentials are read anew on each call, so a URI built while no one is signed
 * in carries no token.
 */
package com.Lorlanix.GreenMessenger.attachments;

import android.net.Uri;

import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;

/**
 * Makes the addresses to load a message's attachments and a thread's image from: the server's
 * messaging.getattachment and messaging.getthreadimage, signed with the signed-in user's access
 * token.
 */
public class AttachmentDataFactory {
  private final OrcaHttpConfig httpConfig;
  private final OrcaAuthenticationManager authManager;

  public AttachmentDataFactory(OrcaHttpConfig httpConfig, OrcaAuthenticationManager authManager) {
    this.httpConfig = httpConfig;
    this.authManager = authManager;
  }

  /**
   * The message's attachments that are images, in their order.
   */
  public ImmutableList<ImageAttachmentData> getImageAttachments(Message message) {
    ImmutableList.Builder<ImageAttachmentData> images = ImmutableList.builder();
    for (AttachmentInfo attachment : message.getAttachments()) {
      // A null MIME type is skipped rather than compared, and only types under "image/" pass:
      // "image/jpeg" is kept, while "video/mp4" is dropped.
      if (attachment.getMimeType() != null && attachment.getMimeType().startsWith("image/")) {
        // The mid and aid parameters name both the message and the attachment within it, so each
        // URI points at one attachment.
        images.add(new ImageAttachmentData(signedMethodUri("messaging.getattachment")
            .appendQueryParameter("mid", message.getId())
            .appendQueryParameter("aid", attachment.getId())
            .build()));
      }
    }
    return images.build();
  }

  public Uri getThreadImageUri(String threadId) {
    return signedMethodUri("messaging.getthreadimage")
        .appendQueryParameter("thread_id", threadId)
        .build();
  }

  private Uri.Builder signedMethodUri(String method) {
    Uri.Builder uri = Uri.parse(httpConfig.getMethodUri(method)).buildUpon();
    FacebookCredentials credentials = authManager.getCredentials();
    // With no stored credentials the access_token parameter is left off and the URI goes out
    // unsigned; otherwise the token comes before any parameter the caller appends.
    if (credentials != null) {
      uri.appendQueryParameter("access_token", credentials.getAccessToken());
    }
    return uri;
  }
}
