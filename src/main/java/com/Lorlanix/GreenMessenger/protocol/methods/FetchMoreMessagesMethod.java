/*
 * Builds one "messages" FQL query for a thread id within the params' start and end times, then
 * reads the rows back through the same helper. Because of that, the params' limit must be the same
 * in both calls.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesResult;
import com.google.common.collect.Maps;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches a page of a thread's older messages, those sent between the params' timestamps.
 */
public class FetchMoreMessagesMethod
    implements ApiMethod<FetchMoreMessagesParams, FetchMoreMessagesResult> {
  private final FetchThreadsFqlHelper fqlHelper;

  public FetchMoreMessagesMethod(FetchThreadsFqlHelper fqlHelper) {
    this.fqlHelper = fqlHelper;
  }

  @Override
  public ApiRequest getRequest(FetchMoreMessagesParams params) throws Exception {
    Map<String, String> queries = Maps.newHashMap();
    // Any timestamp that is zero or negative is left out of the query, and a limit of 20 asks for
    // 21 rows.
    fqlHelper.addMessagesQuery(queries, "thread_id = " + UserFqlHelper.quote(params.getThreadId()),
        params.getStartTimestamp(), params.getEndTimestamp(), params.getLimit());
    return fqlHelper.getUserFqlHelper().newMultiQuery(queries);
  }

  @Override
  public FetchMoreMessagesResult getResponse(FetchMoreMessagesParams params, JsonNode response) {
    // With 21 rows back for a limit of 20, 20 messages are kept and the collection's flag is
    // false, which marks that there is more to fetch.
    return new FetchMoreMessagesResult(DataFreshnessResult.FROM_SERVER,
        fqlHelper.getMessages(fqlHelper.getUserFqlHelper().getResultSets(response),
            params.getLimit()),
        System.currentTimeMillis());
  }
}
