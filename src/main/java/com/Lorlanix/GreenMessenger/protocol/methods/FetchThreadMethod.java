/*
 * Puts the thread, member and message queries into one multi-query that uses a single condition,
 * so the reply holds "threads", "users" and "messages" result sets. The response side checks that
 * the thread came back and finds the other user among the members. It then bundles all of it with
 * the current time.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.ApiException;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.threads.ThreadsCollection;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.Maps;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches one thread, by its id or else as the one-to-one thread with the other user, with its
 * members and its newest messages (those within the params' timestamps, when set). A thread the
 * server doesn't show the user fails with ApiException.
 */
public class FetchThreadMethod implements ApiMethod<FetchThreadParams, FetchThreadResult> {
  private final FetchThreadsFqlHelper fqlHelper;

  public FetchThreadMethod(FetchThreadsFqlHelper fqlHelper) {
    this.fqlHelper = fqlHelper;
  }

  @Override
  public ApiRequest getRequest(FetchThreadParams params) throws Exception {
    // The thread id wins when both ids are set; the other user's id is used only when the thread
    // id is null.
    String where = params.getThreadId() != null
        ? "thread_id = " + UserFqlHelper.quote(params.getThreadId())
        : "single_recipient = " + UserFqlHelper.quote(params.getOtherUserId());
    Map<String, String> queries = Maps.newHashMap();
    fqlHelper.addThreadsQueries(queries, where, 1);
    // The messages query picks its thread with a subselect on the same condition, so it works for
    // either kind of lookup; zero timestamps leave the bounds out.
    fqlHelper.addMessagesQuery(queries,
        "thread_id IN (SELECT thread_id FROM thread WHERE " + where + ")",
        params.getStartTimestamp(), params.getEndTimestamp(), params.getMessageLimit());
    return fqlHelper.getUserFqlHelper().newMultiQuery(queries);
  }

  @Override
  public FetchThreadResult getResponse(FetchThreadParams params, JsonNode response)
      throws ApiException {
    Map<String, JsonNode> resultSets = fqlHelper.getUserFqlHelper().getResultSets(response);
    ThreadsCollection threads = fqlHelper.getThreads(resultSets, 1);
    if (threads.getThreadList().isEmpty()) {
      throw new ApiException("No such thread");
    }
    // Stays null when the other user's id is null, as on a fetch by thread id, or when that user
    // is not among the members; if several users match, the last one wins.
    User otherUser = null;
    for (User user : fqlHelper.getUsers(resultSets)) {
      if (user.getUserId().equals(params.getOtherUserId())) {
        otherUser = user;
      }
    }
    return new FetchThreadResult(DataFreshnessResult.FROM_SERVER, threads.getThreadList().get(0),
        fqlHelper.getMessages(resultSets, params.getMessageLimit()),
        fqlHelper.getUsers(resultSets), otherUser, System.currentTimeMillis());
  }
}
