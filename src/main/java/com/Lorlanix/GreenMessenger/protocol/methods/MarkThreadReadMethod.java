package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.google.common.collect.ImmutableList;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Marks the thread of the given id read for the signed-in user, up to its newest message.
 */
public class MarkThreadReadMethod implements ApiMethod<String, Void> {
  @Override
  public ApiRequest getRequest(String threadId) {
    return new ApiRequest("messaging.markread", "POST",
        ImmutableList.of(new BasicNameValuePair("thread_id", threadId)));
  }

  @Override
  public Void getResponse(String threadId, JsonNode response) {
    return null;
  }
}
