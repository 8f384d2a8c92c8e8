/*
 * Takes the "body" pair, plus the optional "latitude" and "longitude" pairs, that
 * SendMessageParameterHelper makes from the bundle's Message. It adds the thread id, posts them to
 * "messaging.send" and reads the result from the reply's "message_id".
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Sends the Message under "message" to the thread under "threadId"; the result is the id that
 * the server gave the message.
 */
public class SendMessageMethod implements ApiMethod<Bundle, String> {
  private final SendMessageParameterHelper parameterHelper;

  public SendMessageMethod(SendMessageParameterHelper parameterHelper) {
    this.parameterHelper = parameterHelper;
  }

  @Override
  public ApiRequest getRequest(Bundle params) {
    List<NameValuePair> request =
        parameterHelper.getMessageParams(params.getParcelable("message"));
    // Added after the message pairs; the helper returns a new ArrayList, so add works on it.
    request.add(new BasicNameValuePair("thread_id", params.getString("threadId")));
    return new ApiRequest("messaging.send", "POST", request);
  }

  @Override
  public String getResponse(Bundle params, JsonNode response) {
    return JSONUtil.asString(response.get("message_id"));
  }
}
