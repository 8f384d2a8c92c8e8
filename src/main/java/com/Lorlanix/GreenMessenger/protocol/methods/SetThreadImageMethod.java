/*
 * Posts to "messaging.setthreadimage" with the thread id as the only named parameter and the image
 * as a separate request entity built by MediaAttachmentFactory. The reply is ignored and the
 * result is null.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.attachments.MediaAttachmentFactory;
import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParams;
import com.google.common.collect.ImmutableList;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Uploads the params' image as the thread's image.
 */
public class SetThreadImageMethod implements ApiMethod<ModifyThreadParams, Void> {
  private final MediaAttachmentFactory mediaAttachmentFactory;

  public SetThreadImageMethod(MediaAttachmentFactory mediaAttachmentFactory) {
    this.mediaAttachmentFactory = mediaAttachmentFactory;
  }

  @Override
  public ApiRequest getRequest(ModifyThreadParams params) throws Exception {
    // createEntity runs while the request is being built, so any exception it throws comes out of
    // getRequest, which declares throws Exception to let it through.
    return new ApiRequest("messaging.setthreadimage", "POST",
        ImmutableList.of(new BasicNameValuePair("thread_id", params.getThreadId())),
        mediaAttachmentFactory.createEntity(params.getImage()));
  }

  @Override
  public Void getResponse(ModifyThreadParams params, JsonNode response) {
    return null;
  }
}
