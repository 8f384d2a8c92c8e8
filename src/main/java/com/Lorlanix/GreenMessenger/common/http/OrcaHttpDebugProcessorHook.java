/*
 * Logs each outgoing request's method and URI path under one debug tag, leaving the host and the
 * query string out of the log.
 */
package com.Lorlanix.GreenMessenger.common.http;

import com.Lorlanix.GreenMessenger.debug.BLog;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Logs each request that OrcaHttpRequestProcessor sends.
 */
public class OrcaHttpDebugProcessorHook {
  public void onRequest(HttpUriRequest request) {
    BLog.d("orca:OrcaHttpRequestProcessor", request.getMethod() + " " + request.getURI().getPath());
  }
}
