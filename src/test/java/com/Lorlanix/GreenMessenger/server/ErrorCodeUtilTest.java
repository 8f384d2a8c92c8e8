/*
 * Maps sample exceptions through ErrorCodeUtil.toErrorCode. 401 must map to
 * HTTP_400_AUTHENTICATION although it is also a 4xx status. 404 falls into HTTP_400_OTHER and 503
 * into HTTP_500_CLASS.
 */
package com.Lorlanix.GreenMessenger.server;

import static org.junit.Assert.assertEquals;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.junit.Test;

import java.net.ConnectException;

public class ErrorCodeUtilTest {

  @Test
  public void eachFailureGetsItsCodeWithAuthenticationBeforeOther400s() {
    assertEquals(ErrorCode.HTTP_400_AUTHENTICATION,
        ErrorCodeUtil.toErrorCode(new HttpResponseException(401, "who")));
    assertEquals(ErrorCode.HTTP_400_OTHER,
        ErrorCodeUtil.toErrorCode(new HttpResponseException(404, "gone")));
    assertEquals(ErrorCode.HTTP_500_CLASS,
        ErrorCodeUtil.toErrorCode(new HttpResponseException(503, "down")));
    assertEquals(ErrorCode.API_ERROR, ErrorCodeUtil.toErrorCode(new ApiException("bad")));
    assertEquals(ErrorCode.CONNECTION_FAILURE,
        ErrorCodeUtil.toErrorCode(new ConnectException("refused")));
    // ClientProtocolException is an IOException but not a ConnectException, and it maps to OTHER
    // rather than CONNECTION_FAILURE.
    assertEquals(ErrorCode.OTHER, ErrorCodeUtil.toErrorCode(new ClientProtocolException("?")));
  }
}
