/*
 * Fetches the first page of inbox threads. The helper adds the "threads" and "users" queries with
 * the params' limit, and getResponse turns both result sets into a FetchThreadsResult through its
 * create factory.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadsParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadsResult;
import com.google.common.collect.Maps;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches the newest threads of the inbox with their members.
 */
public class FetchThreadsMethod implements ApiMethod<FetchThreadsParams, FetchThreadsResult> {
  private final FetchThreadsFqlHelper fqlHelper;

  public FetchThreadsMethod(FetchThreadsFqlHelper fqlHelper) {
    this.fqlHelper = fqlHelper;
  }

  @Override
  public ApiRequest getRequest(FetchThreadsParams params) throws Exception {
    Map<String, String> queries = Maps.newHashMap();
    // A limit of 25 asks for 26 threads; the extra row only tells getThreads whether more are
    // left, and it is never returned.
    fqlHelper.addThreadsQueries(queries, "folder = 'inbox'", params.getLimit());
    return fqlHelper.getUserFqlHelper().newMultiQuery(queries);
  }

  @Override
  public FetchThreadsResult getResponse(FetchThreadsParams params, JsonNode response) {
    Map<String, JsonNode> resultSets = fqlHelper.getUserFqlHelper().getResultSets(response);
    // Read once, so the two time arguments passed to create are equal.
    long now = System.currentTimeMillis();
    return FetchThreadsResult.create(DataFreshnessResult.FROM_SERVER,
        fqlHelper.getThreads(resultSets, params.getLimit()), fqlHelper.getUsers(resultSets),
        null, null, now, now);
  }
}
