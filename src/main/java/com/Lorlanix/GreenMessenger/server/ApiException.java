package com.Lorlanix.GreenMessenger.server;

/**
 * The server answered a request with an error of its own, given in its message.
 */
public class ApiException extends Exception {
  public ApiException(String message) {
    super(message);
  }
}
