package com.Lorlanix.GreenMessenger.common.http;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

import java.io.IOException;

/**
 * Sorts the exceptions of a request to the server: an HTTP error status (HttpResponseException)
 * or a failure to reach the server (any other IOException but a protocol error).
 */
public class ProtocolExceptions {

  public static boolean isHttp400AuthenticationError(Throwable e) {
    return status(e) == 401;
  }

  public static boolean isHttp400Error(Throwable e) {
    return status(e) / 100 == 4;
  }

  public static boolean isHttp500Error(Throwable e) {
    return status(e) / 100 == 5;
  }

  public static boolean isConnectionFailure(Throwable e) {
    return e instanceof IOException && !(e instanceof ClientProtocolException);
  }

  private static int status(Throwable e) {
    return e instanceof HttpResponseException ? ((HttpResponseException) e).getStatusCode() : 0;
  }
}
