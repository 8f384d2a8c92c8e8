package com.Lorlanix.GreenMessenger.config;

/**
 * The server's address, such as {@code http://127.0.0.1:8080}; its API methods are at
 * {@code /method/<name>}.
 */
public class OrcaHttpConfig {
  private final String serverUri;

  public OrcaHttpConfig(String serverUri) {
    this.serverUri = serverUri;
  }

  public String getServerUri() {
    return serverUri;
  }

  public String getMethodUri(String method) {
    return serverUri + "/method/" + method;
  }
}
