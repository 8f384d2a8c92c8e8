package com.Lorlanix.GreenMessenger.protocol.base;

import org.codehaus.jackson.JsonNode;

/**
 * One call of the server's API: the request for its parameters, and the result read from the
 * server's JSON answer. SingleMethodRunner runs it.
 */
public interface ApiMethod<PARAMS, RESULT> {
  ApiRequest getRequest(PARAMS params) throws Exception;

  RESULT getResponse(PARAMS params, JsonNode response) throws Exception;
}
