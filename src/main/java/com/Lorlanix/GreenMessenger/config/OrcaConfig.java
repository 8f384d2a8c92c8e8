package com.Lorlanix.GreenMessenger.config;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKey;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;
import com.google.inject.Inject;

import org.apache.http.client.config.RequestConfig;

/**
 * Where the app's servers are and how to reach them. The server's address is the setting
 * {@link #SERVER_URI} in the app's preferences, read each time.
 */
public class OrcaConfig {
  public static final PrefKey SERVER_URI = PrefKeys.createKey("config/server_uri");
  private static final String DEFAULT_SERVER_URI = "http://127.0.0.1:8080";
  private static final int TIMEOUT_MS = 30000;

  private final OrcaSharedPreferences preferences;

  @Inject
  public OrcaConfig(OrcaSharedPreferences preferences) {
    this.preferences = preferences;
  }

  public OrcaHttpConfig getHttpConfig() {
    return new OrcaHttpConfig(preferences.getString(SERVER_URI, DEFAULT_SERVER_URI));
  }

  public RequestConfig getHttpClientConfig() {
    return RequestConfig.custom()
        .setConnectTimeout(TIMEOUT_MS)
        .setSocketTimeout(TIMEOUT_MS)
        .build();
  }

  public OrcaMqttConfig getMqttConfig() {
    return new OrcaMqttConfig();
  }
}
