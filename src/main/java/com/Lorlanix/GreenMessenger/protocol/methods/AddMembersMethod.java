/*
 * Builds a POST to messaging.addparticipants: thread_id comes from "threadid", and "to" is
 * InviteeProtocolUtils' rendering of the users list. The answer holds nothing the caller needs, so
 * the result is Void.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Adds the people under "users", each a UserWithIdentifier, to the group thread under "threadid".
 */
public class AddMembersMethod implements ApiMethod<Bundle, Void> {
  private final InviteeProtocolUtils inviteeProtocolUtils;

  public AddMembersMethod(InviteeProtocolUtils inviteeProtocolUtils) {
    this.inviteeProtocolUtils = inviteeProtocolUtils;
  }

  @Override
  public ApiRequest getRequest(Bundle params) {
    // Bundle gives null when "users" is absent, and that null is passed on to getInviteesParam as
    // it is.
    List<UserWithIdentifier> users = params.getParcelableArrayList("users");
    return new ApiRequest("messaging.addparticipants", "POST", ImmutableList.of(
        new BasicNameValuePair("thread_id", params.getString("threadid")),
        new BasicNameValuePair("to", inviteeProtocolUtils.getInviteesParam(users))));
  }

  @Override
  public Void getResponse(Bundle params, JsonNode response) {
    // Success means only that SingleMethodRunner found no error_code; the rest of the JSON is
    // ignored.
    return null;
  }
}
