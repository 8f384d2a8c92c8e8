/*
 * Sends a single "users" query for the row where uid = me() and wraps the first user it returns,
 * or null, in a GetMeUserResult stamped with the current time.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.GetMeUserResult;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.common.collect.Iterables;

import java.util.Collections;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches the signed-in user.
 */
public class GetMeUserMethod implements ApiMethod<Void, GetMeUserResult> {
  private final UserFqlHelper userFqlHelper;
  private final UserSerialization userSerialization;

  public GetMeUserMethod(UserFqlHelper userFqlHelper, UserSerialization userSerialization) {
    this.userFqlHelper = userFqlHelper;
    this.userSerialization = userSerialization;
  }

  @Override
  public ApiRequest getRequest(Void params) throws Exception {
    // The map's only key, "users", is the key that getResponse reads back.
    return userFqlHelper.newMultiQuery(
        Collections.singletonMap("users", userFqlHelper.getUsersQuery("uid = me()")));
  }

  @Override
  public GetMeUserResult getResponse(Void params, JsonNode response) {
    // getFirst with a null default returns null when the result is empty, so the result may carry
    // no user.
    User user = Iterables.getFirst(
        userFqlHelper.deserializeUsers(userFqlHelper.getResultSets(response).get("users")), null);
    return new GetMeUserResult(DataFreshnessResult.FROM_SERVER, user, System.currentTimeMillis());
  }
}
