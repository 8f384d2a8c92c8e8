package com.Lorlanix.GreenMessenger.protocol.methods;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.common.util.JSONUtil;
import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Starts a thread with the people under "users", each a UserWithIdentifier (the signed-in user
 * joins it), whose first message is the Message under "message"; a thread of three or more may be
 * named ("name"). The result is the new thread's id.
 */
public class CreateThreadMethod implements ApiMethod<Bundle, String> {
  private final InviteeProtocolUtils inviteeProtocolUtils;
  private final SendMessageParameterHelper parameterHelper;

  public CreateThreadMethod(InviteeProtocolUtils inviteeProtocolUtils,
      SendMessageParameterHelper parameterHelper) {
    this.inviteeProtocolUtils = inviteeProtocolUtils;
    this.parameterHelper = parameterHelper;
  }

  @Override
  public ApiRequest getRequest(Bundle params) {
    List<NameValuePair> request =
        parameterHelper.getMessageParams(params.getParcelable("message"));
    List<UserWithIdentifier> users = params.getParcelableArrayList("users");
    request.add(new BasicNameValuePair("to", inviteeProtocolUtils.getInviteesParam(users)));
    if (params.getString("name") != null) {
      request.add(new BasicNameValuePair("name", params.getString("name")));
    }
    return new ApiRequest("messaging.createthread", "POST", request);
  }

  @Override
  public String getResponse(Bundle params, JsonNode response) {
    return JSONUtil.asString(response.get("thread_id"));
  }
}
