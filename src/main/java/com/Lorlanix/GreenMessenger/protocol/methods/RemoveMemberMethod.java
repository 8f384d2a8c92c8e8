/*
 * Builds a POST to "messaging.removeparticipant" from the bundle's "threadid" and "userid"
 * strings. When "userid" is missing, it falls back on the signed-in user's id from the
 * authentication manager, and the reply is not read.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.google.common.collect.ImmutableList;

import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonNode;

/**
 * Removes the user whose id is under "userid" from the group thread under "threadid"; with no
 * user id, the signed-in user leaves it.
 */
public class RemoveMemberMethod implements ApiMethod<Bundle, Void> {
  private final OrcaAuthenticationManager authManager;

  public RemoveMemberMethod(OrcaAuthenticationManager authManager) {
    this.authManager = authManager;
  }

  @Override
  public ApiRequest getRequest(Bundle params) {
    String userId = params.getString("userid");
    // These keys are the lowercase "threadid" and "userid", unlike the "threadId" key that
    // SendMessageMethod reads.
    return new ApiRequest("messaging.removeparticipant", "POST", ImmutableList.of(
        new BasicNameValuePair("thread_id", params.getString("threadid")),
        new BasicNameValuePair("uid",
            userId != null ? userId : authManager.getCredentials().getUserId())));
  }

  @Override
  public Void getResponse(Bundle params, JsonNode response) {
    return null;
  }
}
