/*
 * Routes every request first through the debug hook and then through the OrcaHttpClient, so
 * callers get the handler's result from one method.
 */
package com.Lorlanix.GreenMessenger.common.http;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends the app's requests through its client, telling the debug hook of each.
 */
public class OrcaHttpRequestProcessor {
  private final OrcaHttpClient client;
  private final OrcaHttpDebugProcessorHook debugHook;

  public OrcaHttpRequestProcessor(OrcaHttpClient client, OrcaHttpDebugProcessorHook debugHook) {
    this.client = client;
    this.debugHook = debugHook;
  }

  public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler)
      throws IOException {
    // The request is logged before it is sent, so one that then fails still appears in the log.
    debugHook.onRequest(request);
    return client.execute(request, handler);
  }
}
