package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParams;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Sends a thread's new name (an empty one clears it) and its archiving, as far as the params
 * change them; SetThreadImageMethod sends a new image.
 */
public class ModifyThreadMethod implements ApiMethod<ModifyThreadParams, Void> {
  @Override
  public ApiRequest getRequest(ModifyThreadParams params) {
    List<NameValuePair> request = Lists.newArrayList();
    request.add(new BasicNameValuePair("thread_id", params.getThreadId()));
    if (params.getNameChanged()) {
      request.add(new BasicNameValuePair("name", StringUtil.nullToEmpty(params.getThreadName())));
    }
    if (params.getArchived()) {
      request.add(new BasicNameValuePair("archived", "true"));
    }
    return new ApiRequest("messaging.modifythread", "POST", request);
  }

  @Override
  public Void getResponse(ModifyThreadParams params, JsonNode response) {
    return null;
  }
}
