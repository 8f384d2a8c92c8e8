/*
 * Sends a POST to "push.register" whose only parameter is "token", carrying the given token; the
 * reply is not read and the result is always null.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.google.common.collect.ImmutableList;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Registers the signed-in user's device for pushes under the given token.
 */
public class RegisterPushMethod implements ApiMethod<String, Void> {
  @Override
  public ApiRequest getRequest(String token) {
    return new ApiRequest("push.register", "POST",
        ImmutableList.of(new BasicNameValuePair("token", token)));
  }

  @Override
  public Void getResponse(String token, JsonNode response) {
    // Only a failed call reports anything; any reply body is discarded.
    return null;
  }
}
