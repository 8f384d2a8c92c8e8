/*
 * Looks up a message through the FQL helper's "messages" query, keyed on the message id instead of
 * a thread. It turns the first row into a FetchMessageResult stamped with the current time, and an
 * empty answer becomes an ApiException.
 */
package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.protocol.base.ApiMethod;
import com.Lorlanix.GreenMessenger.protocol.base.ApiRequest;
import com.Lorlanix.GreenMessenger.server.ApiException;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchMessageResult;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.google.common.collect.Maps;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Fetches one message by its id.
 */
public class FetchMessageMethod implements ApiMethod<String, FetchMessageResult> {
  private final FetchThreadsFqlHelper fqlHelper;

  public FetchMessageMethod(FetchThreadsFqlHelper fqlHelper) {
    this.fqlHelper = fqlHelper;
  }

  @Override
  public ApiRequest getRequest(String messageId) throws Exception {
    Map<String, String> queries = Maps.newHashMap();
    // Zero for both start and end leaves the time bounds out of the query, and a limit of 1 makes
    // the query ask for two rows.
    fqlHelper.addMessagesQuery(queries, "message_id = " + UserFqlHelper.quote(messageId), 0, 0,
        1);
    return fqlHelper.getUserFqlHelper().newMultiQuery(queries);
  }

  @Override
  public FetchMessageResult getResponse(String messageId, JsonNode response)
      throws ApiException {
    MessagesCollection messages =
        fqlHelper.getMessages(fqlHelper.getUserFqlHelper().getResultSets(response), 1);
    // Checked before get(0), which would otherwise throw on an empty list.
    if (messages.getMessageList().isEmpty()) {
      throw new ApiException("No such message");
    }
    return new FetchMessageResult(DataFreshnessResult.FROM_SERVER,
        messages.getMessageList().get(0), System.currentTimeMillis());
  }
}
