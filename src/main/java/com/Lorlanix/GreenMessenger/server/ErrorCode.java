package com.Lorlanix.GreenMessenger.server;

/**
 * Why an operation failed, as ErrorCodeUtil sorts its exception.
 */
public enum ErrorCode {
  HTTP_400_AUTHENTICATION,
  HTTP_400_OTHER,
  HTTP_500_CLASS,
  API_ERROR,
  CONNECTION_FAILURE,
  OTHER,
}
