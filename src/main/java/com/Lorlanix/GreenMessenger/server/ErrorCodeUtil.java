/*
 * Maps a throwable to an ErrorCode by running it through HTTP 400 authentication, other HTTP 400,
 * HTTP 500, ApiException and connection-failure tests in turn, and returns OTHER when none match.
 */
package com.Lorlanix.GreenMessenger.server;

import com.Lorlanix.GreenMessenger.common.http.ProtocolExceptions;

public class ErrorCodeUtil
{

  /**
   * The first test that matches decides the code, so a throwable that is both an ApiException and
   * a connection failure maps to API_ERROR.
   */
  public static ErrorCode toErrorCode(Throwable e)
  {
    if (ProtocolExceptions.isHttp400AuthenticationError(e))
    {
      return ErrorCode.HTTP_400_AUTHENTICATION;
    }
    else if (ProtocolExceptions.isHttp400Error(e))
    {
      return ErrorCode.HTTP_400_OTHER;
    }
    else if (ProtocolExceptions.isHttp500Error(e))
    {
      return ErrorCode.HTTP_500_CLASS;
    }
    else if (e instanceof ApiException)
    {
      return ErrorCode.API_ERROR;
    }
    else if (ProtocolExceptions.isConnectionFailure(e))
    {
      return ErrorCode.CONNECTION_FAILURE;
    }
    else
    {
      return ErrorCode.OTHER;
    }

  }
}
