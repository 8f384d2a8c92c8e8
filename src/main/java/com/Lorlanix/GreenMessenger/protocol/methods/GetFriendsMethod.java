/*
 * Sends a single "users" query and pages the rows by hand. The query asks for one row more than
 * the limit, and the response trims the rows to the limit and reports whether the extra row came.
 * It also lists the ids and hands back the last id as the next cursor.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.GetFriendsParams;
import com.Lorlanix.GreenMessenger.server.GetFriendsResult;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches the signed-in user's friends by id, a page at a time: the page after the cursor (the
 * last id of the page before), at most the limit (no limit when not positive). With a user id,
 * fetches that one user.
 */
public class GetFriendsMethod implements ApiMethod<GetFriendsParams, GetFriendsResult> {
  private final UserFqlHelper userFqlHelper;
  private final UserSerialization userSerialization;

  public GetFriendsMethod(UserFqlHelper userFqlHelper, UserSerialization userSerialization) {
    this.userFqlHelper = userFqlHelper;
    this.userSerialization = userSerialization;
  }

  @Override
  public ApiRequest getRequest(GetFriendsParams params) throws Exception {
    String query;
    // This branch ignores the cursor and adds no LIMIT, but getResponse still trims to the limit
    // when the limit is positive.
    if (params.hasUserId()) {
      query = userFqlHelper.getUsersQuery(
          "uid = " + UserFqlHelper.quote(Long.toString(params.getUserId())));
    } else {
      // The LIMIT goes after the string that getUsersQuery returns, not inside the condition; a
      // limit of 50 adds " LIMIT 51", and a limit of 0 adds nothing.
      query = userFqlHelper.getUsersQuery("is_friend = true"
          + (params.getCursor() != null ? " AND uid > " + UserFqlHelper.quote(params.getCursor())
              : ""))
          + (params.getLimit() > 0 ? " LIMIT " + (params.getLimit() + 1) : "");
    }
    return userFqlHelper.newMultiQuery(Collections.singletonMap("users", query));
  }

  @Override
  public GetFriendsResult getResponse(GetFriendsParams params, JsonNode response) {
    ImmutableList<User> users =
        userFqlHelper.deserializeUsers(userFqlHelper.getResultSets(response).get("users"));
    // For a limit of 50 and 51 rows, hasMore is true and the list is cut to 50; a limit of 0 never
    // reports more.
    boolean hasMore = params.getLimit() > 0 && users.size() > params.getLimit();
    if (hasMore) {
      users = users.subList(0, params.getLimit());
    }
    ImmutableList.Builder<String> ids = ImmutableList.builder();
    for (User user : users) {
      ids.add(user.getUserId());
    }
    // Null when no users came back; otherwise it is the id of the last user kept, which a
    // following call sends as the cursor for "uid >".
    String cursor = users.isEmpty() ? null : users.get(users.size() - 1).getUserId();
    return new GetFriendsResult(DataFreshnessResult.FROM_SERVER, users, hasMore, ids.build(),
        cursor, System.currentTimeMillis());
  }
}
