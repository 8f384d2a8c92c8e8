/*
 * Wraps an Apache HttpClient behind a single execute method. The constructor is package-private,
 * so only this package can build one.
 */
package com.Lorlanix.GreenMessenger.common.http;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * The app's HTTP client; OrcaHttpClients makes it.
 */
public class OrcaHttpClient {
  private final HttpClient client;

  OrcaHttpClient(HttpClient client) {
    this.client = client;
  }

  public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
      throws IOException {
    // Any IOException from sending the request or from the handler reaches the caller unchanged.
    return client.execute(request, handler);
  }
}
