/*
 * Holds what one request carrying several API methods works from: the HTTP config for method URIs,
 * the request processor that sends, the phpProfiling flag, and providers of the signed-in user and
 * of the credentials.
 */
package com.Lorlanix.GreenMessenger.protocol.base;

import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

/**
 * Runs several API methods in one request. Built by its provider; no member is called yet.
 */
public class RealBatchRunner {
  private final OrcaHttpConfig httpConfig;
  private final OrcaHttpRequestProcessor requestProcessor;
  /**
   * Providers, unlike SingleMethodRunner's fixed User and credentials, so neither is read when the
   * runner is built.
   */
  private final Provider<User> meUserProvider;
  private final Provider<FacebookCredentials> credentialsProvider;
  private final Boolean phpProfiling;

  public RealBatchRunner(OrcaHttpConfig httpConfig, OrcaHttpRequestProcessor requestProcessor,
      Provider<User> meUserProvider, Provider<FacebookCredentials> credentialsProvider,
      Boolean phpProfiling) {
    this.httpConfig = httpConfig;
    this.requestProcessor = requestProcessor;
    this.meUserProvider = meUserProvider;
    this.credentialsProvider = credentialsProvider;
    this.phpProfiling = phpProfiling;
  }
}
