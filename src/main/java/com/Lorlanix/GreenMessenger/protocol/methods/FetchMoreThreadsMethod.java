/*
 * Pages further back through the inbox: a "threads" query and a "users" query share one condition.
 * The reply's two result sets become the page of threads and their members, stamped with the
 * current time.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchMoreThreadsParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreThreadsResult;
import com.google.common.collect.Maps;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches the inbox's threads last changed before the params' timestamp, newest first.
 */
public class FetchMoreThreadsMethod
    implements ApiMethod<FetchMoreThreadsParams, FetchMoreThreadsResult> {
  private final FetchThreadsFqlHelper fqlHelper;

  public FetchMoreThreadsMethod(FetchThreadsFqlHelper fqlHelper) {
    this.fqlHelper = fqlHelper;
  }

  @Override
  public ApiRequest getRequest(FetchMoreThreadsParams params) throws Exception {
    Map<String, String> queries = Maps.newHashMap();
    // The timestamp is pasted in unquoted after "updated_time <", so only threads changed strictly
    // before it come back; a count of 10 asks for 11 threads.
    fqlHelper.addThreadsQueries(queries,
        "folder = 'inbox' AND updated_time < " + params.getTimestamp(), params.getCount());
    return fqlHelper.getUserFqlHelper().newMultiQuery(queries);
  }

  @Override
  public FetchMoreThreadsResult getResponse(FetchMoreThreadsParams params, JsonNode response) {
    Map<String, JsonNode> resultSets = fqlHelper.getUserFqlHelper().getResultSets(response);
    // getThreads must get the same count as the query, or the extra-row check that sets the
    // more-to-fetch flag compares against the wrong number.
    return new FetchMoreThreadsResult(DataFreshnessResult.FROM_SERVER,
        fqlHelper.getThreads(resultSets, params.getCount()), fqlHelper.getUsers(resultSets),
        System.currentTimeMillis());
  }
}
